package playback

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.appbt.views.podcast.PodcastPlayingState

/**
 * Keeps the playing flags of the cards in [podcastViewModel] in step with the player: while a
 * podcast plays, its card (same clip id) is the only one marked playing; any other player state
 * (paused, idle, ended) marks none.
 */
class PodcastStateObserver(private val podcastViewModel: PodcastDataViewModel) : Observer<Any> {
    override fun onChanged(value: Any) {
        val playingId = (value as? PodcastPlayingState)?.podcast?.podcastId
        val podcasts = podcastViewModel.podcastsState.value
        val updated = podcasts.mapValues { (id, card) ->
            val playing = id == playingId
            if (card.isPlaying == playing) card else card.copy(isPlaying = playing)
        }
        if (updated != podcasts) podcastViewModel.podcastsState.value = updated
    }
}
