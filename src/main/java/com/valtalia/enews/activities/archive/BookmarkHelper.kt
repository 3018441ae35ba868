/*
 * Static bookmark helpers for the archive screens. Lookups by reference id query the repository
 * synchronously on the caller's thread. Deletes and saves are launched on ArchiveScope.scope with
 * Dispatchers.IO and return before the repository call finishes. createBookmark only assembles a
 * BookmarkData from the issue's current article without storing it; saveBookmarkData is what hands
 * one to the repository.
 */
package com.valtalia.enews.activities.archive

import android.view.View
import app.article.Issue2
import app.util4.AppHelper
import com.valtalia.bookmark.repo.BookmarkRepository
import com.valtalia.enews.model.Bookmark
import model.BookmarkData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BookmarkHelper {

    companion object {

        fun isBookmarked(repository: BookmarkRepository, id: String): Boolean = hasBookmark(repository, id)

        @JvmStatic fun hasBookmark(
            repository: BookmarkRepository,
            id: String
        ): Boolean {
            // Returns true at the first entry whose refId equals id; an empty result gives false.
            for (item in repository.getBookmarksByRefId(id)) {
                if (item.refId == id)
                    return true
            }
            return false
        }

        @JvmStatic fun deleteBookmark(
            repository: BookmarkRepository,
            data: BookmarkData
        ) {
            ArchiveScope.scope.launch(Dispatchers.IO) {
                repository.updateBookmark(data)
            }
        }

        @JvmStatic fun getBookmark(
            repository: BookmarkRepository,
            id: String
        ): BookmarkData {
            // Throws IndexOutOfBoundsException when no bookmark has this refId, and returns only
            // the first one when several match, so hasBookmark can be checked first.
            return repository.getBookmarksByRefId(id)[0]
        }

        @JvmStatic fun createBookmark(
            view: View,
            issue: Issue2,
            refId: String,
            type: Bookmark.Type
        ): BookmarkData {

            // An article uses the file of its contextual reference as thumbnail; without one, a
            // view bitmap is captured but thumbPath stays empty. A page uses the file named for
            // the current article's page index, and the !! throws if pageNames has no entry at
            // that index.
            val img: String = if (type == Bookmark.Type.ARTICLE) {
                val ref = issue.currentArticle.contextualReference
                when {
                    ref != null -> issue.getObjectFile(ref).path
                    else -> {
                        AppHelper.captureViewBitmap(view)
                        ""
                    }
                }
            } else {
                issue.getObjectFile(issue.pageNames[issue.currentArticle.pageSize.pageIndex]!!).path
            }

            val bookmark = with(issue.currentArticle) {
                // type is stored as the enum ordinal, so reordering Bookmark.Type changes how
                // saved records read back; date is the creation time in epoch milliseconds, and
                // subTitle falls back to an empty string when html is null.
                BookmarkData(
                    id = 0,
                    type = type.ordinal,
                    issueId = issue.issueDirectory,
                    refId = refId,
                    title = issue.currentArticle.headline,
                    subTitle = html ?: "",
                    date = System.currentTimeMillis(),
                    pageNumber = onlineUrl,
                    thumbImageName = "",
                    dateString = issue.issueDate,
                    publicationName = issue.publicationName,
                    issueName = issue.issueName,
                    issueURL = issue.issueCache.originalUrl,
                    thumbPath = img,
                )
            }

            return bookmark
        }

        @JvmStatic fun saveBookmarkData(
            repository: BookmarkRepository,
            bookmarkData: BookmarkData
        ) {
            // The caller continues immediately; the insert runs later on Dispatchers.IO inside
            // ArchiveScope.scope.
            ArchiveScope.scope.launch(Dispatchers.IO) {
                repository.insertBookmark(bookmarkData)
            }
        }
    }
}
