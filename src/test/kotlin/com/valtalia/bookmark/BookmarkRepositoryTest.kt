/*
 * Exercises BookmarkRepository against its database under Robolectric: bookmarks are inserted,
 * then the test waits on bookmarksState for a list that passes a predicate and checks how rows are
 * grouped, removed and looked up by refId. The database is a process-wide singleton, closed and
 * cleared after each test.
 */
package com.valtalia.bookmark

import android.content.Context
import com.valtalia.bookmark.repo.BookmarkRepository
import com.valtalia.enews.model.Bookmark
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import model.BookmarkData
import model.BookmarkItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarkRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val repository = BookmarkRepository(context)

    @After
    fun closeDatabase() {
        // Clearing the shared instance makes the next test's repository open a fresh database
        // instead of reusing this one.
        BookmarkDatabase.instance?.close()
        BookmarkDatabase.instance = null
    }

    private fun bookmark(refId: String, type: Bookmark.Type, publication: String) =
        BookmarkData(type = type.ordinal, issueId = "issue-1", refId = refId, title = "Title $refId",
            publicationName = publication)

    /**
     * first(match) suspends until an emitted list passes the predicate, skipping earlier ones; the
     * 10-second timeout turns a list that never arrives into a failure instead of a hang.
     */
    private fun listed(match: (List<BookmarkItem>) -> Boolean): List<BookmarkItem> = runBlocking {
        withTimeout(10_000) { repository.bookmarksState.first(match) }
    }

    @Test
    fun bookmarkedArticlesAreListedByPublicationAndTypeAndCanBeRemoved() {
        repository.loadNewBookmarksOrderByPublicationName()
        repository.insertBookmark(bookmark("article-1", Bookmark.Type.ARTICLE, "Daily"))
        repository.insertBookmark(bookmark("page-3", Bookmark.Type.PAGE, "Weekly"))
        repository.insertBookmark(bookmark("article-2", Bookmark.Type.ARTICLE, "Daily"))

        // Three bookmarks give seven rows: a Daily header, the ARTICLE group title, article-1,
        // article-2, a Weekly header, the PAGE group title and page-3.
        val items = listed { it.size == 7 }
        assertEquals(listOf("Daily", null, null, null, "Weekly", null, null), items.map { it.publicationName })
        assertEquals(listOf(true, false, false, false, true, false, false), items.map { it.publicationHeader })
        assertEquals("ARTICLE", items[1].groupTitle)
        assertEquals(listOf("article-1", "article-2"), items.subList(2, 4).map { it.bookmarkData!!.refId })
        assertEquals("PAGE", items[5].groupTitle)

        // Removing goes through updateBookmark, which deletes the row with the same primary key.
        val stored = repository.getBookmarksByRefId("page-3").single()
        repository.updateBookmark(stored)
        assertTrue(repository.getBookmarksByRefId("page-3").isEmpty())
        // With page-3 gone, Weekly's header and PAGE group row go too, leaving Daily's four rows.
        assertEquals(4, listed { it.size == 4 }.size)
    }

    @Test
    fun lookUpByRefIdMatchesExactlyAndKeepsNullColumns() {
        repository.insertBookmark(BookmarkData(refId = "a"))
        // The refId ab starts with a, so single() below fails if the lookup matches by prefix.
        repository.insertBookmark(bookmark("ab", Bookmark.Type.PAGE, "Daily"))

        val found = repository.getBookmarksByRefId("a").single()
        assertTrue(found.id > 0)
        assertNull(found.type)
        assertNull(found.publicationName)
        assertNull(found.classification)
        assertTrue(repository.getBookmarksByRefId("missing").isEmpty())
    }
}
