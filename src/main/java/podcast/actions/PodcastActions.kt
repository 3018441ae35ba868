package podcast.actions

import app.podcast.CallbackAdapter
import androidx.compose.animation.B_2
import androidx.compose.ui.platform.E_2
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import cache.CacheValue
import callbacks.DownloadListener
import app.feed.callbacks.PodcastCallback
import app.handlers.TaggedHandler
import mapping.EntityMapper
import app.observers3.ChainedObserver
import observers.ListObserver
import podcast.ArticleDetailsActivityHolder
import app.podcast.PodcastDaoQuery
import podcastdb.ResultMapper
import sg.com.selsadex.download.models.Request
import sg.com.selsadex.download.utils.GlobalDirectory
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.PodcastServiceImpl
import sg.com.selsadex.podcast.PodcastState
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.podcast.download.PodcastDownloadListener
import shared.toPodcastData
import app.storage2.ActionHandler

class PodcastActions(
    val dataStore: PodcastDataStore,
    val podcastService: PodcastState,
    val clickListener: PodcastClickListener,
    messageProvider: PodcastMessageProvider
) {
    var callback: ArticleDetailsActivityHolder? = null

    // The data store keeps one list per podcast type, selected by the type's ordinal.
    fun getPodcast(index: Int, type: PodcastType): PodcastData? {
        val store = dataStore
        var podcast: PodcastData? = null
        // Ordinal 0, and any ordinal other than 1 to 3, returns null. Only the upper bound of
        // index is checked, so index must be non-negative. An index past the end of the list
        // returns null.
        when (type.ordinal) {
            1 -> if (index < store.first.size) podcast = store.first[index]
            2 -> if (index < store.second.size) podcast = store.second[index]
            3 -> if (index < store.third.size) podcast = store.third[index]
        }
        return podcast
    }

    fun downloadById(podcastId: String, listener: DownloadListener?) {
        val store = dataStore
        // The second list is searched before podcastsById, so a podcast present in both is taken
        // from the list. An id found in neither does nothing: listener and clickListener are never
        // called.
        val podcast = store.second.find { it.podcastId == podcastId }
            ?: store.podcastsById[podcastId]
        if (podcast != null) {
            // A podcast already marked downloaded goes through downloadPodcast and no new file
            // request is made.
            if (podcast.isDownloaded) {
                downloadPodcast(this@PodcastActions, podcast, TaggedHandler(3, listener, podcastId))
                clickListener.onDownloadClicked(podcast.title)
            } else {
                val entity = podcast.toPodcastData()
                val resultCallback = CallbackAdapter(listener, this@PodcastActions)
                // This cast, like the same cast in the other methods, throws unless podcastService
                // is a PodcastServiceImpl.
                val service = podcastService as PodcastServiceImpl
                val fileManager = service.fileManager
                val fileName = B_2.t(StringBuilder(), entity.id, ".mp3")
                val type = GlobalDirectory.Type.PODCAST
                val context = fileManager.context
                val directory = E_2.k(context.filesDir.absolutePath, type.directoryName())
                val request = Request(entity.audioUrl, directory, fileName)
                val controller = fileManager.downloadController
                // The listener is registered under entity.id before the request is enqueued, so it
                // is in place by the time the download starts.
                controller.registerListener(entity.id, PodcastDownloadListener(request, entity, resultCallback, controller))
                controller.downloader.enqueue(request)
                clickListener.onDownloadClicked(podcast.title)
            }
        }
    }

    fun queueById(podcastId: String, callback: PodcastCallback?) {
        val podcast = dataStore.findPodcast(podcastId)
        if (podcast != null) {
            // A podcast already queued goes to queuePodcast flagged as a user action. Otherwise a
            // new row is inserted.
            if (podcast.isQueued) {
                queuePodcast(this@PodcastActions, podcast, callback, true)
            } else {
                val entity = podcast.toPodcastData()
                val handler = ActionHandler(3, this@PodcastActions, callback)
                val service = podcastService as PodcastServiceImpl
                val repository = service.repository()
                // Set before the insert so the stored entity carries the queued flag.
                entity.isQueued = true
                val type = PodcastType.QUEUED
                val observer = ChainedObserver(handler, entity.id, type)
                repository.localSource.insert(entity, observer)
            }
        }
    }

    fun loadDownloaded() {
        val type = PodcastType.DOWNLOADED
        val handler = ActionHandler(dataStore, type)
        val service = podcastService as PodcastServiceImpl
        val repository = service.repository()
        val observer = ListObserver(handler)
        val dao = repository.localSource.dao
        // The query has no bind parameters, hence an argument count of 0. Rows come back oldest
        // createdDate first.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM podcasts WHERE isDownloaded = 1 ORDER BY createdDate", 0)
        val single = RxRoom.createSingle(PodcastDaoQuery(dao, query, 2))
        val mapper = ResultMapper(EntityMapper(11), 3)
        io.reactivex.internal.operators.single.f_2(single, mapper, 2)
            .l(io.reactivex.schedulers.e_2.c)
            .h(io.reactivex.android.schedulers.b_2.b())
            .j(observer)
    }

    companion object {
        @JvmStatic
        fun downloadPodcast(actions: PodcastActions, data: PodcastData, callback: PodcastCallback? = null, cacheValue: CacheValue? = null) {
            val podcastData = data.toPodcastData()
            val type = PodcastType.DOWNLOADED
            val handler = TaskActionHandler(actions, callback, cacheValue, 0)
            (actions.podcastService as PodcastServiceImpl).updatePodcast(podcastData, type, handler)
        }

        @JvmStatic
        fun queuePodcast(actions: PodcastActions, data: PodcastData, callback: PodcastCallback? = null, isUserAction: Boolean = false, cacheValue: CacheValue? = null) {
            val podcastData = data.toPodcastData()
            val type = PodcastType.QUEUED
            val observer = PodcastAddObserver()
            // Every field is assigned before the observer is handed to updatePodcast.
            observer.actions = actions
            observer.callback = callback
            observer.isUserAction = isUserAction
            observer.cacheValue = cacheValue
            (actions.podcastService as PodcastServiceImpl).updatePodcast(podcastData, type, observer)
        }
    }
}
