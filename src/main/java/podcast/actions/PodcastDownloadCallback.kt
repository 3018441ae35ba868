package podcast.actions

import app.feed.callbacks.PodcastCallback
import callbacks.DownloadListener
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/** Tells a podcast's download [listener] that the change of its downloaded state is saved, or failed. */
class PodcastDownloadCallback(
    private val listener: DownloadListener?,
    private val podcastId: String
) : PodcastCallback {

    override fun onPodcastLoaded(podcastData: PodcastData, podcastType: PodcastType) {
        listener?.onComplete(podcastId)
    }

    override fun onPodcastError(error: Throwable, podcastType: PodcastType) {
        listener?.onError(podcastId, error)
    }
}
