package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastPausedState
import sg.com.selsadex.appbt.views.podcast.PodcastPlayingState
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * Class to handle the play click of this screen, with the exception
 * of click coming from the control panel
 *
 */
internal class PlaylistPlayClick(
    private val receiver: PlaylistViewModel,
) : Function2<Int, PodcastType, Unit> {
    /**
     * Called on user click of play
     */
    override fun invoke(position: Int, podcastType: PodcastType) {
        // A null result for this position and type means the click is ignored and no analytics are
        // sent.
        val podcast = receiver.podcastManager.getPodcast(position, podcastType)
        podcast?.let {
            val playerState = receiver.playerState
            val playHandler = receiver.podcastPlayHandler
            // If the current play state is paused and the same podcast being requested
            // Change the state to playing state
            when {
                // Podcasts are matched by podcastId, not by list. So the loaded podcast toggles
                // even when it is clicked from a different tab than the one it was started from.
                playerState.value is PodcastPausedState &&
                    podcast.podcastId == (playerState.value as PodcastPausedState).podcast.podcastId -> {
                    playHandler.play()
                    receiver.trackPodcastClick(ClickAction.PLAY, podcast)
                }
                // If the current play state is playing and the same podcast being requested
                // Change the state to paused state
                playerState.value is PodcastPlayingState &&
                    podcast.podcastId == (playerState.value as PodcastPlayingState).podcast.podcastId -> {
                    // PAUSE is tracked only here. Resuming and starting a new podcast both report
                    // PLAY.
                    playHandler.pause()
                    receiver.trackPodcastClick(ClickAction.PAUSE, podcast)
                }
                // Otherwise start playing the requested podcast
                else -> {
                    // Reached when the player is idle or holds a different podcast. The requested
                    // podcast replaces the current one.
                    playHandler.setCurrentPodcast(podcast)
                    receiver.trackPodcastClick(ClickAction.PLAY, podcast)
                }
            }
        }
    }
}
