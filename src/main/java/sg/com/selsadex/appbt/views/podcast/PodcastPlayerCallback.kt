package sg.com.selsadex.appbt.views.podcast

import podcast.PodcastData
import podcast.actions.PodcastDataStore
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import sg.com.selsadex.podcast.PodcastService

/** What happens when a podcast of one of the user's lists is asked to play (app.podcast3.QueuedPodcastHandler). */
interface PodcastPlayerCallback {
    fun onPlaybackRequested(
        it: PodcastData,
        podcastPlayHandler: PodcastPlaybackManager,
        podcastDataStore: PodcastDataStore,
        podcastService: PodcastService
    )
}
