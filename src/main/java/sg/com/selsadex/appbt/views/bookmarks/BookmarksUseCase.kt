/*
 * Runs bookmark reads and writes through BookmarksLoader on the IO scheduler and hands the results
 * back on the main thread. Single-article state goes to the caller's observer, and the full list
 * is streamed to a SectionFeedObserver. Add and remove report through two PushApiObserver
 * instances that write to the shared bookmarkStateLiveData. Each starts only while its observer
 * holds no disposable, so a request made while one is held is dropped.
 */
package sg.com.selsadex.appbt.views.bookmarks

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.flowWithLifecycle
import app.bookmarks.BookmarksLoader
import app.feed.state.FeedBookmarkStore
import io.reactivex.Single
import logging.Logger
import org.koin.core.component.inject
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import sg.com.selsadex.appbt.domains.push.data.PushApiObserver
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.SectionFeedObserver
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.platformdata.models.network.CardItem

class BookmarksUseCase(
    private val baseBookmarkDaoImpl: BookmarksLoader,
    private val loginManager: LoginManager,
) : KoinComponent, usecases.CanBookmarkUseCase {
    val bookmarkStateLiveData = MutableLiveData<Any>()
    private val addBookmarkObserver = PushApiObserver(bookmarkStateLiveData, 1)
    private val removeBookmarkObserver = PushApiObserver(bookmarkStateLiveData, 2)

    fun fetchBookmarkState(articleId: String, observer: SingleObserver<Any>) {
        // observeOn returns the result on the main thread, which observers that write LiveData
        // need.
        baseBookmarkDaoImpl.getBookmark(articleId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    fun getBookmarks(
        coroutineScope: CoroutineScope,
        lifecycleOwner: LifecycleOwner,
        observer: SectionFeedObserver
    ) {
        coroutineScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and collects
            // again when it comes back.
            baseBookmarkDaoImpl.getBookmarks().flowWithLifecycle(lifecycleOwner.lifecycle)
                .collect { observer.onChanged(it) }
        }
    }

    fun removeBookmark(item: CardItem) {
        removeBookmarkObserver.takeIf { it.disposable == null }?.let { _ ->
            item.articleData?.id?.let {
                baseBookmarkDaoImpl.deleteBookmark(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(removeBookmarkObserver)
            }
        }
    }

    private val feedStore: FeedBookmarkStore by inject()

    /**
     * Deletes the bookmark of [articleId] when there is one, else saves the feed card that holds
     * that article (none in the feed: nothing is saved). [onResult] gets the new state on the main
     * thread.
     */
    fun toggleBookmark(articleId: String, onResult: (Boolean) -> Unit) {
        baseBookmarkDaoImpl.getBookmark(articleId)
            .flatMap { saved ->
                if (saved.isNotEmpty()) return@flatMap baseBookmarkDaoImpl.deleteBookmark(articleId).map { false }
                val item = feedStore.feedData.flatMap { it.listItems }.firstOrNull { it.articleData?.id == articleId }
                    ?: return@flatMap Single.just(false)
                baseBookmarkDaoImpl.saveBookmark(item).map { true }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(it) }, { Logger.error(it, "toggling the bookmark of $articleId failed") })
    }

    fun addBookmark(item: CardItem) {
        addBookmarkObserver.takeIf { it.disposable == null }?.let {
            // Only the article data is checked for null; the whole card item is saved.
            item.articleData?.let { _ ->
                baseBookmarkDaoImpl.saveBookmark(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(addBookmarkObserver)
            }
        }
    }
}
