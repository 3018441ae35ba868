/*
 * Runs one of two actions chosen by kind, each working on a target object and a position. Kind 0
 * treats the target as a LazyListState and returns whether the list's last visible item sits
 * exactly position items before the end. Every other kind treats the target as a
 * BookmarksViewModel and returns Unit. It looks up the bookmarked card at position, tracks the
 * article, and may start a repository request on the io scheduler whose result is handled on the
 * main thread.
 */
package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.foundation.lazy.LazyListState

import consumers.ConsumerAdapter

import handlers.ResultHandlers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import io.reactivex.Single

import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.ui.bookmark.BookmarksViewModel

import tasks.RepositoryTasks

/**
 * target must match kind; the casts throw ClassCastException otherwise.
 */
class IndexedListingAction(
    private val position: Int,
    private val kind: Int,
    private val target: Any
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // True when the last visible item sits `position` items before the end of the list.
                val listState = target as LazyListState
                val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                var reached = false
                if (lastVisible != null) {
                    val measuredItem = lastVisible
                    // Example: 20 items with position 2 give target index 17. The check uses
                    // equality, so it is false once the last visible index is 18 or 19, and false
                    // for an empty layout.
                    val targetIndex = listState.layoutInfo.totalItemsCount - 1 - position
                    if (measuredItem.index == targetIndex) {
                        reached = true
                    }
                }
                return reached
            }

            else -> {
                val viewModel = target as BookmarksViewModel
                val dataStore = viewModel.bookmarkDataStore
                val itemPosition = position
                val item = dataStore.getCardItem(itemPosition)
                if (item != null) {
                    val articleData = item.articleData
                    if (articleData != null) {
                        // Any video on the article makes it tracked as VIDEO, otherwise as
                        // ARTICLE.
                        val type = if (articleData.videos.isNotEmpty()) ContentType.VIDEO else ContentType.ARTICLE
                        viewModel.analytics.trackArticle(articleData, type, null, itemPosition, null, null, null)
                    }
                    val currentArticle = item.articleData
                    if (currentArticle != null) {
                        val id = currentArticle.id
                        if (id != null) {
                            val requestTracker = viewModel.requestTracker
                            // Only one request at a time.
                            if (requestTracker.activeRequest == null) {
                                val repository = viewModel.repository
                                // The request is built only when the article has a non-null id and
                                // requestTracker has no active request; the tracker is passed in
                                // with the task.
                                val task = RepositoryTasks(repository, 8, id, requestTracker)
                                // fromCallable runs the task on the io scheduler, and the success
                                // and error handlers receive results on the Android main thread.
                                val single = Single.fromCallable(task)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                val onSuccess = ResultHandlers(27)
                                val successConsumer = ConsumerAdapter(15, onSuccess)
                                val onError = ResultHandlers(28)
                                single.subscribe(successConsumer, ConsumerAdapter(16, onError))
                            }
                        }
                    }
                }
                // The bookmark branch always returns Unit, whether or not anything was tracked or
                // requested.
                return Unit
            }
        }
    }
}
