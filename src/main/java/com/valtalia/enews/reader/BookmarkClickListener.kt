/*
 * Reverses the bookmark toggle just made in the pages fragment when its snackbar action is tapped.
 * UNDO saves the removed bookmark again and VIEW deletes the one just added, each setting the
 * fragment's bookmark menu icon to match. Both read fragment.bookmarkRepo, which must be non-null
 * by then.
 */
package com.valtalia.enews.reader

import android.view.View
import androidx.core.content.ContextCompat
import model.BookmarkData
import com.valtalia.enews.R
import com.valtalia.enews.activities.archive.BookmarkHelper

internal typealias ClickListenerMode = Int
internal const val UNDO : ClickListenerMode = 0
internal const val VIEW : ClickListenerMode = 1
internal class BookmarkClickListener(fragment: PagesFragment_, archiveItem: BookmarkData, mode: Int) : View.OnClickListener {
    private val bookmark: BookmarkData = archiveItem
    private val fragment: PagesFragment_ = fragment
    private val mode: ClickListenerMode = mode
    override fun onClick(v: View) {
        when (mode){
            UNDO -> {
                // undo was clicked on the deletion of the bookmark.
                BookmarkHelper.saveBookmarkData(fragment.bookmarkRepo!!, bookmark)
                // The filled icon marks the current page as bookmarked again.
                fragment.addBookmarkMenuItem.icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_bookmark_grey_24dp)
            }
            // The stored bookmark is looked up by refId, with an empty string used when refId is
            // null.
            VIEW -> {
                // remove the bookmark that was just added
                BookmarkHelper.deleteBookmark(
                    fragment.bookmarkRepo!!,
                    BookmarkHelper.getBookmark(fragment.bookmarkRepo!!, bookmark.refId ?: "")
                )
                fragment.addBookmarkMenuItem.icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_bookmark_outline_grey_24dp)
            }
        }
    }
}
