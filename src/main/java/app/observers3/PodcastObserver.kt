/*
 * Handles one RxJava Single result in one of three ways picked by the constructor. Kind 0 merges a
 * fetched episode into the data store reached through a TaggedHolder. Kind 1 drives a share
 * dialog's image preview. Kind 2 publishes a bookmark list to LiveData. owner and argument hold
 * each kind's two collaborators and are cast in every callback, and every terminal branch disposes
 * and clears the subscription saved in onSubscribe.
 */
package app.observers3

import androidx.lifecycle.MutableLiveData
import app.fingerprint.TaggedHolder
import app.feed.state.BookmarkEmpty
import app.feed.state.ErrorState
import app.feed.state.ListState
import app.podcast.PodcastItem
import timber.log.Timber
import app.util4.AppHelper
import app.util4.toPodcastData
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import podcast.actions.PodcastActions
import sg.com.selsadex.dalvovik.views.share.ImagePreviewState
import sg.com.selsadex.dalvovik.views.share.ShareCopyLinkAction
import sg.com.selsadex.dalvovik.views.share.EpaperShareDialog
import sg.com.selsadex.dalvovik.views.share.ShareNoneAction
import sg.com.selsadex.dalvovik.views.share.SharePreviewController
import sg.com.selsadex.platformdata.models.bookmark.BookmarkDataStore
import sg.com.selsadex.platformdata.models.feed.FeedData

class PodcastObserver : SingleObserver<Any> {

    var disposable: Disposable? = null
    val kind: Int
    val owner: Any
    val argument: Any

    constructor(holder: TaggedHolder, id: String) {
        this.kind = 0
        this.owner = holder
        this.argument = id
    }

    constructor(dialog: EpaperShareDialog, controller: SharePreviewController) {
        this.kind = 1
        this.owner = dialog
        this.argument = controller
    }

    constructor(liveData: MutableLiveData<*>, store: BookmarkDataStore) {
        this.kind = 2
        this.owner = liveData
        this.argument = store
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                // Kind 0 only logs the failure and leaves the data store unchanged.
                Timber.e(e, "Failed to add podcast to database.")
                disposable?.dispose()
                disposable = null
            }
            1 -> {
                // When the preview fails, the controller falls back to the copy-link action and
                // the dialog closes.
                val copyLink = ShareCopyLinkAction()
                (argument as SharePreviewController).onState(copyLink)
                (owner as EpaperShareDialog).dismiss()
                disposable?.dispose()
                disposable = null
            }
            else -> {
                // postValue lets the error come from a background thread; LiveData applies it
                // later on the main thread.
                val errorState = ErrorState(e)
                (owner as MutableLiveData<ErrorState>).postValue(errorState)
                disposable?.dispose()
                disposable = null
            }
        }
    }

    override fun onSubscribe(t: Disposable) {
        // Kind 1 resets the preview to ShareNoneAction before the result arrives; kinds 0 and 2
        // only store the subscription.
        if (kind != 0) {
            if (kind != 1) {
                disposable = t
                return
            }
            (argument as SharePreviewController).onState(ShareNoneAction.instance)
            disposable = t
            return
        }
        disposable = t
    }

    override fun onSuccess(o: Any) {
        if (kind == 0) {
            val episode = o as PodcastItem
            // The queued and downloaded flags are copied from stored entries with the same
            // podcastId and default to false. For example, an episode found only in
            // downloadedItems with isDownloaded true ends up not queued and downloaded.
            val data = AppHelper.toPodcastData(com.bumptech.glide.PodcastMappers.podcastItemToData(episode))
            with((owner as TaggedHolder).value as PodcastActions) {
                // Restore download/queue state
                dataStore.queuedItems.find { it.podcastId == data.podcastId }?.let {
                    with(data) { isQueued = it.isQueued }
                } ?: with(data) { isQueued = false }
                dataStore.downloadedItems.find { it.podcastId == data.podcastId }?.let {
                    with(data) { isDownloaded = it.isDownloaded }
                } ?: with(data) { isDownloaded = false }
                // Replaces any earlier entry under the same podcastId.
                dataStore.itemsById[data.podcastId] = data
            }
            disposable?.dispose()
            disposable = null
            return
        }
        if (kind != 1) {
            val items = o as List<*>
            // An empty bookmark list posts BookmarkEmpty and skips the store update. Otherwise the
            // list is posted first and then written to the BookmarkDataStore.
            if (items.isEmpty()) {
                (owner as MutableLiveData<BookmarkEmpty>).postValue(BookmarkEmpty)
            } else {
                (owner as MutableLiveData<ListState>).postValue(ListState(items))
                val dataStore = argument as BookmarkDataStore
                dataStore.update(items as List<FeedData>)
            }
            disposable?.dispose()
            disposable = null
        } else {
            val controller = argument as SharePreviewController
            // The emitted string becomes the image preview state.
            controller.onState(ImagePreviewState(o as String))
            disposable?.dispose()
            disposable = null
        }
    }
}
