package sg.com.selsadex.podcast.download

import app.feed.callbacks.DiagnosticLogger
import app.observers3.PodcastAddObserver
import callbacks.DownloadListener
import logging.Logger
import podcast.PodcastData
import podcast.actions.PodcastActions
import podcast.actions.PodcastDownloadCallback
import podcast.actions.PodcastStoreUpdate
import sg.com.selsadex.podcast.PodcastServiceImpl
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * What a podcast file download reports to (PodcastActions.downloadById makes one per download):
 * its log, and the podcast whose file is saved, which then joins the downloads list in the database
 * and in memory before the download's [listener] hears of it.
 */
class PodcastDownloadResult(
    private val listener: DownloadListener?,
    private val actions: PodcastActions
) : DiagnosticLogger {

    val logger: DiagnosticLogger get() = this

    fun onDownloadComplete(podcastData: PodcastData) {
        podcastData.isDownloaded = true
        val service = actions.podcastService as PodcastServiceImpl
        val update = PodcastStoreUpdate(actions, PodcastDownloadCallback(listener, podcastData.podcastId))
        service.repository.repository.insertPodcast(
            podcastData,
            PodcastAddObserver(update, podcastData.podcastId, PodcastType.DOWNLOADED)
        )
    }

    override fun reportException(throwable: Throwable) = Logger.error(throwable, "podcast download failed")

    override fun logTiming(startTime: Long, endTime: Long, message: String) =
        Logger.info("podcast download $message: $startTime of $endTime")

    override fun logInfo(message: String) = Logger.info(message)

    override fun logWarning(message: String) = Logger.warn(message)

    override fun logDebug(message: String) = Logger.info("podcast download $message")

    override fun reportError(throwable: Throwable) = Logger.error(throwable)
}
