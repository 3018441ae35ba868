package sg.com.selsadex.appbt.views.podcast

import com.google.android.exoplayer2.PlaybackException
import logging.Logger
import mapper.toCardPodcastData
import sg.com.selsadex.podcast.PodcastLoaded
import sg.com.selsadex.podcast.PodcastRefreshed
import sg.com.selsadex.podcast.PodcastSaved
import sg.com.selsadex.podcast.PodcastUpdated
import sg.com.selsadex.podcast.PodcastState as ServiceState

/**
 * The podcast view model's listener on the podcast service (PodcastServiceImpl.listeners): it
 * turns the service's state into what the player shows, in the view model's live data and in the
 * playback manager.
 */
class PodcastStateHandler(val viewModel: PodcastVM) {

    /**
     * A podcast loaded, updated or refreshed is playing; one saved (played to its end) has ended;
     * a cleared or failed service shows nothing.
     */
    fun handleState(state: ServiceState) {
        show(
            when (state) {
                is PodcastLoaded -> state.podcast?.let { PodcastPlayingState(it.toCardPodcastData()) }
                is PodcastUpdated -> state.podcast?.let { PodcastPlayingState(it.toCardPodcastData()) }
                is PodcastRefreshed -> state.podcast?.let { PodcastPlayingState(it.toCardPodcastData()) }
                is PodcastSaved -> PodcastEndedState
                else -> null
            } ?: PodcastIdleState
        )
    }

    /** The player is ready: loading is over, and a paused podcast plays again. */
    fun startPlayback() {
        viewModel.isLoading.value = false
        val state = viewModel.getPlayer().uiState
        if (state is PodcastPausedState) show(PodcastPlayingState(state.podcast))
    }

    fun handleError(error: PlaybackException) {
        Logger.error(error, "podcast playback failed")
        viewModel.isLoading.value = false
        show(PodcastIdleState)
    }

    private fun show(state: PodcastState) {
        viewModel.getPlayer().uiState = state
        viewModel.stateLiveData.value = state
    }
}
