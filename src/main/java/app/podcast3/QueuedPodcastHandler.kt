/*
 * When playback of a queued podcast is requested, clears its queued flag on the passed object and
 * on the stored copy, and hands it to the podcast service again as QUEUED. If the playback
 * manager's playlist holds the podcast, playback stops when the manager's data store is empty.
 * Otherwise it moves to the podcast found at the index that indexOfPodcast reported. That index is
 * read before any of these changes. Podcasts that are not queued are ignored.
 */
package app.podcast3

import ec.PodcastAddListener
import mapper.toCardPodcastData
import podcast.PodcastData
import podcast.actions.PodcastDataStore
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.appbt.views.podcast.PodcastIdleState
import sg.com.selsadex.appbt.views.podcast.PodcastPlayerCallback
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent
import sg.com.selsadex.podcast.PodcastServiceImpl
import sg.com.selsadex.podcast.PodcastService
import sg.com.selsadex.podcast.data.model.PodcastType

class QueuedPodcastHandler : PodcastPlayerCallback {
    override fun onPlaybackRequested(
        it: PodcastData,
        podcastPlayHandler: PodcastPlaybackManager,
        podcastDataStore: PodcastDataStore,
        podcastService: PodcastService
    ) {
        if (it.podcastType == PodcastType.QUEUED) {
            val index = podcastPlayHandler.indexOfPodcast(it.toCardPodcastData())
            it.isQueued = false
            val data = podcastDataStore.getPodcastData(it.podcastId)
            if (data != null) {
                data.isQueued = false
                podcastDataStore.updatePodcastData(data, PodcastType.QUEUED)
            }
            // The store is brought up to date above, so the service's answer is not needed.
            val callback = object : PodcastAddListener {
                override fun onPodcastLoaded(data: PodcastData, type: PodcastType) {}
                override fun onPodcastLoadFailed(error: Throwable, podcastId: String, type: PodcastType) {}
            }
            (podcastService as PodcastServiceImpl).addPodcast(it, PodcastType.QUEUED, callback)
            if (podcastPlayHandler.playlist.contains(it.toCardPodcastData())) {
                val dataStore = podcastPlayHandler.dataStore
                if (dataStore.podcasts.isEmpty()) {
                    podcastPlayHandler.uiState = PodcastIdleState
                    podcastPlayHandler.playbackState = PodcastStopEvent
                } else {
                    // Continue with the podcast that now sits at the removed one's position
                    val podcasts = dataStore.podcasts
                    // getOrNull returns null for an index outside the list, for example index 3
                    // with three podcasts, and the current podcast is then left unchanged.
                    val nextPodcast = if (podcasts.isNotEmpty()) podcasts.getOrNull(index) else null
                    if (nextPodcast != null) {
                        podcastPlayHandler.setCurrentPodcast(nextPodcast)
                    }
                }
            }
        }
    }
}
