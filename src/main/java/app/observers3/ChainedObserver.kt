/*
 * Routes the result of one RxJava Single to one of several consumers, chosen by the integer kind
 * set at construction: a podcast store refresh (0), a URL expansion flag (8), a search view model
 * (9), or a zip download listener (any other kind). downstream holds the consumer, and state holds
 * a per-kind extra: the subscription for kind 0, a string for kind 8, a SearchKeyword for kind 9
 * and the ZipDownload otherwise. Each callback casts both fields to what its branch expects, so a
 * kind paired with the wrong objects fails with ClassCastException.
 */
package app.observers3

import androidx.lifecycle.MutableLiveData
import app.livedata.FlagLiveData
import app.models.tm.FeedListingData
import app.models.tm.ErrorState
import app.storage2.ActionHandler
import app.util4.AppHelper
import app.util4.toPodcastData
import downloads.DownloadListener
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import podcast.PodcastData
import podcast.actions.PodcastDataStore
import sg.com.selsadex.appbt.model.SearchKeyword
import sg.com.selsadex.appbt.views.bnavigation.main.ExpandedUrlLoaded
import sg.com.selsadex.appbt.views.bnavigation.main.MainDestinationOne
import sg.com.selsadex.appbt.views.search.SearchViewModel
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.composescreen.screen.search.SearchResultEmptyException
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.domains.exceptions.UnZipException
import sg.com.selsadex.dalvovik.models.ZipDownload
import sg.com.selsadex.podcast.data.model.PodcastType

class ChainedObserver : SingleObserver<Any> {

    /**
     * Only the constructors set this. Every callback branches on it, and any value other than 0, 8
     * or 9 takes the download-listener path.
     */
    val kind: Int
    val downstream: Any?
    var state: Any? = null

    /**
     * General form for kinds without a dedicated constructor, such as kind 9, where state must be
     * the SearchKeyword that onSuccess reads.
     */
    constructor(kind: Int, downstream: Any?, state: Any?) {
        this.kind = kind
        this.downstream = downstream
        this.state = state
    }

    /**
     * state starts as From.URL.value and is passed unchanged as the second ExpandedUrlLoaded
     * argument on success.
     */
    constructor(liveData: FlagLiveData) {
        this.kind = 8
        this.downstream = liveData
        this.state = From.URL.value
    }

    /**
     * state stays null until onSubscribe stores the subscription in it, so the subscription can be
     * disposed once the result arrives.
     */
    constructor(handle: ActionHandler) {
        this.kind = 0
        this.downstream = handle
    }

    /**
     * onSubscribe and onError report against the download kept in state, while onSuccess reports
     * the ZipDownload the Single emits.
     */
    constructor(listener: DownloadListener<ZipDownload>, download: ZipDownload) {
        this.kind = 10
        this.downstream = listener
        this.state = download
    }

    override fun onError(throwable: Throwable) {
        when (kind) {
            0 -> {
                // Releases the subscription stored by onSubscribe and clears state; a null state
                // is skipped by the safe call.
                val disp = state as Disposable?
                disp?.dispose()
                state = null
            }
            8 -> {
                val flag = downstream as FlagLiveData
                // A failed expansion sends the MainDestinationOne destination instead of an
                // ExpandedUrlLoaded value.
                flag.setValue(MainDestinationOne.INSTANCE)
            }
            9 -> {
                // Errors are reported to the search feed.
                val searchVM = downstream as SearchViewModel
                (searchVM.feedLiveData as MutableLiveData<Any?>).setValue(ErrorState(throwable))
            }
            else -> {
                 // A null message becomes an empty string, so the UnZipException is still built
                 // and reported against the download held in state.
                 val exception = UnZipException(throwable.message.orEmpty())
                 (downstream as DownloadListener<ZipDownload>).onError(state as ZipDownload, exception)
            }
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            0 -> {
                state = disposable
            }
            8 -> {
            }
            // The subscription is handed to the view model's disposables rather than kept here.
            9 -> {
                 (downstream as SearchViewModel).disposables.add(disposable)
            }
            else -> {
                 // Marks the download as unzipping as soon as the Single is subscribed, before any
                 // result arrives.
                 val listener = downstream as DownloadListener<ZipDownload>
                 val download = state as ZipDownload
                 listener.onStatusChanged(download, Status.UNZIP)
            }
        }
    }

    override fun onSuccess(value: Any) {
        when (kind) {
            0 -> {
                // ActionHandler pairs the target PodcastDataStore (primary) with a PodcastType
                // (secondary) whose ordinal picks the list to rebuild: 1 queued, 2 downloaded, 3
                // recent. Any other ordinal leaves the store untouched but still disposes the
                // subscription.
                val list = value as List<PodcastData>
                val pair = downstream as ActionHandler
                val ordinal = (pair.secondary as PodcastType).ordinal
                val store = pair.primary as PodcastDataStore

                when (ordinal) {
                    1 -> {
                        // Each branch clears its list and refills it with the emitted items whose
                        // matching flag is set, skipping any already present by equals. For
                        // example, three items of which two are queued and equal leave one queued
                        // entry.
                        val queuedItems = store.queuedItems
                        queuedItems.clear()
                        for (item in list) {
                            val converted = AppHelper.toPodcastData(item)
                            if (converted.isQueued && !queuedItems.contains(converted)) {
                                // Only the queued branch rewrites podcastType.
                                converted.podcastType = PodcastType.QUEUED.value
                                store.queuedItems.add(converted)
                            }
                        }
                    }
                    2 -> {
                        val downloadedItems = store.downloadedItems
                        downloadedItems.clear()
                        for (item in list) {
                             val converted = AppHelper.toPodcastData(item)
                             if (converted.isDownloaded && !downloadedItems.contains(converted)) {
                                 downloadedItems.add(converted)
                             }
                        }
                    }
                    3 -> {
                        val recentItems = store.recentItems
                        recentItems.clear()
                        for (item in list) {
                            val converted = AppHelper.toPodcastData(item)
                            if (converted.isRecentPlay && !recentItems.contains(converted)) {
                                recentItems.add(converted)
                            }
                        }
                    }
                }

                val disp = state as Disposable?
                disp?.dispose()
                state = null
            }
            9 -> {
                val keyword = value as List<*>
                val searchVM = downstream as SearchViewModel

                // An empty result is shown as an error carrying the current query; the string
                // template turns a null query into the text "null".
                if (keyword.isEmpty()) {
                     val query = "${searchVM.queryLiveData.value}"
                     val ex = SearchResultEmptyException(query)
                     (searchVM.feedLiveData as MutableLiveData<Any?>).setValue(ErrorState(ex))
                } else {
                    val sk = state as SearchKeyword
                    // Both branches log an INTERNAL_SEARCH screen view before the results are
                    // published. A manual search uses the query as chapter and [screen, query] as
                    // screen names. Otherwise the search title is the chapter, and the query
                    // becomes pageName and is appended to the helper's non-empty levels.
                    if (sk.isManualSearch) {
                        val tracker = searchVM.searchAnalyticManager
                        val query = sk.query
                        val screen = ScreenName.INTERNAL_SEARCH

                        val helper = tracker.analyticHelper
                        helper.setScreenFromEnum(screen)
                        helper.addChapter(query)
                        val audit = helper.baseAnalyticsData()
                        audit.screenNames = listOf(screen.value, query)
                        tracker.trackScreenView(audit)
                    } else {
                        val tracker = searchVM.searchAnalyticManager
                        val chapter = sk.searchTitle
                        val query = sk.query
                        val screen = ScreenName.INTERNAL_SEARCH

                        val helper = tracker.analyticHelper
                        helper.setScreenFromEnum(screen)
                        helper.addChapter(chapter)
                        val audit = helper.baseAnalyticsData()
                        audit.pageName = query
                        audit.screenNames = helper.nonEmptyLevels() + query
                        tracker.trackScreenView(audit)
                    }
                    searchVM.setDataList(keyword as List<FeedListingData>)
                }
            }
            8 -> {
                 val msg = value as String
                 val flag = downstream as FlagLiveData
                 val url = state as String
                 // The emitted string and the URL held in state together form the loaded result.
                 flag.setValue(ExpandedUrlLoaded(msg, url))
            }
            else -> {
                (downstream as DownloadListener<ZipDownload>).onStatusChanged(value as ZipDownload, Status.COMPLETED)
            }
        }
    }
}
