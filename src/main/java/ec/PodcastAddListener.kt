package ec

import podcast.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * Told when a podcast saved to one of the lists (queued, downloaded, recently played) is stored,
 * or when storing it failed (PodcastAddObserver).
 */
interface PodcastAddListener {
    fun onPodcastLoaded(data: PodcastData, type: PodcastType)

    fun onPodcastLoadFailed(error: Throwable, podcastId: String, type: PodcastType)
}
