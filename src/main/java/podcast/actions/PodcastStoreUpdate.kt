package podcast.actions

import app.feed.callbacks.PodcastCallback
import ec.PodcastAddListener
import mapper.toCardPodcastData
import podcast.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * Brings the in-memory lists of [actions] in line with a podcast the database has just saved into
 * or taken out of a list, then tells [callback].
 */
class PodcastStoreUpdate(
    private val actions: PodcastActions,
    private val callback: PodcastCallback?
) : PodcastAddListener {

    override fun onPodcastLoaded(data: PodcastData, type: PodcastType) {
        val podcast = data.toCardPodcastData()
        actions.dataStore.updatePodcastData(podcast, type)
        callback?.onPodcastLoaded(podcast, type)
        // The screen that shows the lists (the playlist) hears of every saved podcast.
        actions.callback?.onPodcastLoaded(podcast, type)
    }

    override fun onPodcastLoadFailed(error: Throwable, podcastId: String, type: PodcastType) {
        callback?.onPodcastError(error, type)
    }
}
