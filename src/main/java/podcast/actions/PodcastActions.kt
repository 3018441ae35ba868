/*
 * Acts on podcasts held in a PodcastDataStore: looks them up by type and index or by id, starts
 * file downloads, adds podcasts to the queue, and reloads the downloaded list from the database.
 * Writes go through PodcastServiceImpl, so podcastService must be that class or the casts throw
 * ClassCastException. Additions to a list report back through a PodcastStoreUpdate built with this
 * instance and an optional PodcastCallback.
 */
package podcast.actions

import sg.com.selsadex.podcast.download.PodcastDownloadResult
import java.io.File
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import callbacks.DownloadListener
import app.feed.callbacks.PodcastCallback
import com.bumptech.glide.PodcastMappers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import mapper.toCardPodcastData
import viewmodels.DownloadedViewModelHolder
import app.support3.ArticleDetailsActivityHolder
import app.podcast.PodcastDaoQuery
import app.observers3.PodcastAddObserver
import sg.com.selsadex.download.main.downloaders.TaskManager
import sg.com.selsadex.download.models.Request
import sg.com.selsadex.download.utils.GlobalDirectory
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.PodcastServiceImpl
import sg.com.selsadex.podcast.PodcastService
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.podcast.download.PodcastDownloadListener
import mapper.toPodcastUiModel

class PodcastActions(
    val dataStore: PodcastDataStore,
    val podcastService: PodcastService,
    val clickListener: PodcastClickListener,
    messageProvider: PodcastMessageProvider
) {
    var callback: PodcastCallback? = null

    // The data store keeps one list per podcast type, selected by the type's ordinal.
    fun getPodcast(index: Int, type: PodcastType): PodcastData? {
        val store = dataStore
        var podcast: PodcastData? = null
        // Ordinals 1 to 3 pick first, second or third. Any other ordinal, or an index at or past
        // that list's size, leaves the result null, so index 3 into a three-item list returns
        // null.
        when (type.ordinal) {
            1 -> if (index < store.first.size) podcast = store.first[index]
            2 -> if (index < store.second.size) podcast = store.second[index]
            3 -> if (index < store.third.size) podcast = store.third[index]
        }
        return podcast
    }

    /**
     * Searches store.second before podcastsById. An unknown id does nothing and never calls
     * listener.
     */
    fun downloadById(podcastId: String, listener: DownloadListener?) {
        val store = dataStore
        val podcast = store.second.find { it.podcastId == podcastId }
            ?: store.podcastsById[podcastId]
        if (podcast != null) {
            // An entry already marked downloaded goes through downloadPodcast under the DOWNLOADED
            // type; otherwise a file fetch is queued. Both paths then notify clickListener with
            // the title.
            if (podcast.isDownloaded) {
                downloadPodcast(this@PodcastActions, podcast, PodcastDownloadCallback(listener, podcastId))
                clickListener.onDownloadClicked(podcast.title)
            } else {
                val entity = podcast.toPodcastUiModel()
                val resultCallback = PodcastDownloadResult(listener, this@PodcastActions)
                val service = podcastService as PodcastServiceImpl
                val fileManager = service.fileManager
                // The file is named after the id, so id "abc" is saved as abc.mp3 in the PODCAST
                // type's directory under the app's files directory.
                val fileName = entity.podcastId + ".mp3"
                val type = GlobalDirectory.Type.PODCAST
                val context = fileManager.context
                val directory = File(context.filesDir, type.directoryName()).absolutePath
                val request = Request(entity.url, directory, fileName)
                val controller = fileManager.repository
                // The listener is registered under the podcast id before queue(request) runs, so
                // it is already in place when the task manager receives the request.
                controller.addListener(entity.podcastId, PodcastDownloadListener(request, entity, resultCallback, controller))
                (controller.second as TaskManager).queue(request)
                clickListener.onDownloadClicked(podcast.title)
            }
        }
    }

    fun queueById(podcastId: String, callback: PodcastCallback?) {
        val podcast = dataStore.findPodcast(podcastId)
        if (podcast != null) {
            // An already queued podcast is re-added through queuePodcast. Otherwise the podcast's
            // UI model is marked isQueued and inserted, and PodcastAddObserver reports the QUEUED
            // result to PodcastStoreUpdate.
            if (podcast.isQueued) {
                queuePodcast(this@PodcastActions, podcast, callback, true)
            } else {
                val entity = podcast.toPodcastUiModel()
                val handler = PodcastStoreUpdate(this@PodcastActions, callback)
                val service = podcastService as PodcastServiceImpl
                val repository = service.repository.repository
                entity.isQueued = true
                val type = PodcastType.QUEUED
                val observer = PodcastAddObserver(handler, entity.podcastId, type)
                repository.insertPodcast(entity, observer)
            }
        }
    }

    fun loadDownloaded() {
        val type = PodcastType.DOWNLOADED
        val service = podcastService as PodcastServiceImpl
        val dao = service.repository.repository.podcastDao
        // The query has no bind arguments and returns downloaded rows in ascending createdDate
        // order.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM podcasts WHERE isDownloaded = 1 ORDER BY createdDate", 0)
        val single = RxRoom.createSingle(PodcastDaoQuery(dao, query, 2))
        // Mapping runs on the io scheduler and fillIn runs on the main thread. On error, a log
        // entry is the only effect and the stored DOWNLOADED list is left as it was.
        single.map { items -> PodcastMappers.toPodcastDataList(items).map { it.toCardPodcastData() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                dataStore.fillIn(type, list)
            }, { Logger.error(it, "loading the downloaded podcasts failed") })
    }

    /** A listing row's podcast [data] to the downloads / the queue (the rows' close button); [holder] may hold a PodcastCallback. */
    fun downloadPodcast(data: Any?, holder: DownloadedViewModelHolder?) =
        downloadPodcast(this, data as PodcastData, holder?.handler as? PodcastCallback)

    /**
     * data must be a PodcastData or the cast throws. A null holder, or a handler that is not a
     * PodcastCallback, gives a null callback, and isUserAction is passed as true.
     */
    fun queuePodcast(data: Any?, holder: DownloadedViewModelHolder?) =
        queuePodcast(this, data as PodcastData, holder?.handler as? PodcastCallback, true)

    companion object {
        // JvmStatic exposes these helpers as static methods on PodcastActions for Java callers.
        // Both convert the data to a UI model and hand addPodcast a PodcastStoreUpdate, differing
        // in the PodcastType they pass.
        @JvmStatic
        fun downloadPodcast(actions: PodcastActions, data: PodcastData, callback: PodcastCallback? = null) {
            val podcastData = data.toPodcastUiModel()
            val type = PodcastType.DOWNLOADED
            val handler = PodcastStoreUpdate(actions, callback)
            (actions.podcastService as PodcastServiceImpl).addPodcast(podcastData, type, handler)
        }

        @JvmStatic
        fun queuePodcast(actions: PodcastActions, data: PodcastData, callback: PodcastCallback? = null, isUserAction: Boolean = false) {
            val podcastData = data.toPodcastUiModel()
            val type = PodcastType.QUEUED
            val observer = PodcastStoreUpdate(actions, callback)
            (actions.podcastService as PodcastServiceImpl).addPodcast(podcastData, type, observer)
        }
    }
}
