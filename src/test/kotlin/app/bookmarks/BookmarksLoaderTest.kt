/*
 * Runs BookmarksLoader against an in-memory BookmarkStorage and checks that a saved card can be
 * fetched by id, comes back from trackChapter as one feed entry holding that card, and is gone
 * after deletion. The io scheduler is swapped for trampoline before each test, so scheduled work
 * runs on the test thread and a TestObserver has completed by the time trackChapter returns.
 */
package app.bookmarks

import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import sg.com.selsadex.platformdata.models.bookmark.BookmarkItem
import sg.com.selsadex.platformdata.models.bookmark.BookmarkStorage
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.CardItem

/** Bookmarks table in memory, keyed by article id like the Room table; newest first. */
internal class MemoryStorage : BookmarkStorage {
    /**
     * Insertion-ordered and keyed by article id, so saving the same id again replaces its row.
     */
    val rows = linkedMapOf<String, BookmarkItem>()
    override fun addBookMark(bookMarkItem: BookmarkItem) { rows[bookMarkItem.articleId] = bookMarkItem }
    override fun removeBookMark(articleId: String) { rows.remove(articleId) }
    override fun getBookmark(articleId: String) = Single.just(listOfNotNull(rows[articleId]))
    override fun getBookmarks(): Flow<List<BookmarkItem>> = flowOf(rows.values.toList())
    override fun getBookmarksCount() = Single.just(rows.size)
    /**
     * Sorted newest first by createdDate, computed when subscribed rather than when built.
     */
    override fun loadAllBookMarks() = Single.fromCallable { rows.values.sortedByDescending { it.createdDate } }
}

/** A bookmark is added, listed as a feed entry holding its card, and removed. */
class BookmarksLoaderTest {

    /**
     * Io work then runs at once on the test thread, so list can assert completion straight after
     * subscribing.
     */
    @Before fun trampoline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    /**
     * Removes the handler so it does not reach other tests.
     */
    @After fun reset() = RxJavaPlugins.reset()

    private fun list(loader: BookmarksLoader): Any {
        val observer = TestObserver<Any>()
        loader.trackChapter(observer)
        // Exactly one value is expected: the whole list, emitted once.
        return observer.assertComplete().values().single()
    }

    @Test
    fun addListRemove() {
        val storage = MemoryStorage()
        val loader = BookmarksLoader(storage, Moshi.Builder().build())
        val card = CardItem(articleData = ArticleData(id = "a1", title = "Budget day"))

        loader.saveBookmark(card).blockingGet()
        assertEquals(listOf("a1"), loader.getBookmark("a1").blockingGet().map { it.articleId })
        val entries = list(loader) as List<*>
        // The feed entry takes the bookmarked article's id.
        assertEquals("a1", (entries.single() as FeedData).id)
        assertEquals("Budget day", (entries.single() as FeedData).listItems.single().articleData?.title)

        loader.deleteBookmark("a1").blockingGet()
        // After deletion the list comes back empty rather than failing or missing.
        assertEquals(emptyList<Any>(), list(loader))
    }
}
