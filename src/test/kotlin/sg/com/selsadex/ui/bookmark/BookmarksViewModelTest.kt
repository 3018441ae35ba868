/*
 * Robolectric test of BookmarksViewModel's first load, built on a real BookmarksLoader over
 * in-memory storage. A hand-written data store and one no-op object stand in for the analytics and
 * bookmark-rule collaborators. RxJava's io scheduler is swapped for a trampoline and the main
 * looper is idled, so that each load has finished when its result is read. A fresh view model is
 * built per load, with the shared loader, so the second load sees what was saved in between.
 */
package sg.com.selsadex.ui.bookmark

import android.os.Looper
import app.bookmarks.BookmarksLoader
import app.bookmarks.MemoryStorage
import cardanalytics.ArticleCardListener
import com.squareup.moshi.Moshi
import feedanalytics.SectionFeedAnalyticManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.bookmark.BookmarkDataStore
import sg.com.selsadex.platformdata.models.feed.FeedData
import sg.com.selsadex.platformdata.models.network.ArticleData
import sg.com.selsadex.platformdata.models.network.CardItem
import sg.com.selsadex.ui.bookmark.observers.BookmarkActionObserver
import usecases.CanBookmarkUseCase

/**
 * Through the bookmarks view model: the screen's load lists the saved bookmarks, or shows the empty state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookmarksViewModelTest {

    /**
     * In-memory BookmarkDataStore: update replaces the whole list, findData gives null for a
     * position outside it, getCardItem always gives null, and getArticles is always empty.
     */
    private class Store : BookmarkDataStore {
        var data: List<FeedData> = emptyList()
        override fun getCardItem(feedDataPosition: Int, cardItemPosition: Int): CardItem? = null
        override fun findData(feedDataPosition: Int): FeedData? = data.getOrNull(feedDataPosition)
        override fun update(feedDataList: List<FeedData>) { data = feedDataList }
        override fun getArticles() = emptyList<sg.com.selsadex.platformdata.models.articles.ArticleInfo>()
    }

    /**
     * One stateless object covers three constructor parameters of the view model, with every
     * callback doing nothing.
     */
    private object Analytics : SectionFeedAnalyticManager, ArticleCardListener, CanBookmarkUseCase {
        override fun trackScreen(screenName: String) = Unit
        override fun close() = Unit
        override fun onCardClicked(position: Int, parentId: String?, cardTitle: String, sectionType: String?) = Unit
        override fun trackArticleView(articleData: ArticleData, cardType: CardType?, bookIndex: Int?, parentCardTitle: String?, sectionType: String?, cardPosition: Int?) = Unit
    }

    /**
     * With the trampoline, work scheduled on io runs at once on the calling thread; reset in the
     * After method puts the default schedulers back for other tests.
     */
    @Before fun trampoline() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    @After fun reset() = RxJavaPlugins.reset()

    /** What the bookmarks screen does on start: load through the view model's loader, map the states. */
    private fun load(viewModel: BookmarksViewModel): BookmarkItem {
        val observer = BookmarkActionObserver(null, viewModel)
        // observeForever keeps the error LiveData active without a lifecycle owner; the observer
        // is never removed, which is harmless since each view model is discarded after one load.
        viewModel.errorLiveData.observeForever(observer)
        viewModel.sectionAnalytics.trackChapter(viewModel.bookmarkLoader)
        // Draining the main looper delivers whatever the load posted there, so bookmarkData holds
        // its final value on the next line.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.bookmarkData.value
    }

    @Test
    fun savedBookmarksAreListedAndNoneShowsTheEmptyState() {
        val storage = MemoryStorage()
        val loader = BookmarksLoader(storage, Moshi.Builder().build())
        val store = Store()
        val newViewModel = { BookmarksViewModel(loader, store, Analytics, Analytics, Analytics) }

        // Nothing is saved yet, so the result must be the EmptyBookmarkItem object itself;
        // assertSame checks identity, not equality.
        assertSame(EmptyBookmarkItem, load(newViewModel()))

        // blockingGet waits for the save to finish, so the following load already reads the
        // bookmark from storage.
        loader.saveBookmark(CardItem(articleData = ArticleData(id = "a1", title = "Budget day"))).blockingGet()
        val listed = load(newViewModel()) as BookmarksSuccess
        assertEquals(1, listed.data.size)
        // The loaded list is also pushed into the data store, so the store's contents equal the
        // listed items.
        assertEquals(listed.data, store.data)
    }
}
