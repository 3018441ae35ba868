/*
 * Turns player callbacks into podcast state on a PodcastServiceImpl and passes each change on to
 * the service's registered handlers. onStateChanged maps each player event to a PodcastState,
 * updates the service's state and currentData, then sends the resulting state to every handler.
 * onStop resets the state and pushes idle and stop values into each handler's view model.
 * onPlaybackReady and onPlayerError only relay to handlers, which are reached in the order the
 * service's listeners set keeps them.
 */
package sg.com.selsadex.podcast

import mapper.toPodcastData
import com.google.android.exoplayer2.PlaybackException
import app.podcast.state2.PlayerListener
import app.podcast.state2.PlayerState
import app.podcast.state2.PodcastIdleEvent
import app.podcast.state2.PodcastLoadedEvent
import app.podcast.state2.PodcastRefreshedEvent
import app.podcast.state2.PodcastSavedEvent
import app.podcast.state2.PodcastUpdatedEvent
import sg.com.selsadex.appbt.views.podcast.PodcastIdleState
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent

class PodcastPlayerListener(
    val service: PodcastServiceImpl
) : PlayerListener {

    override fun onPlaybackReady() {
        this.service.listeners.forEach { it.startPlayback() }
    }

    override fun onPlaybackReset() {
    }

    override fun onPlaybackEnded() {
        this.service.listeners.forEach { }
    }

    override fun onPause() {
        this.service.listeners.forEach { }
    }

    override fun onPlayerError(error: PlaybackException?) {
        // A null error is dropped without reaching any handler; otherwise each handler gets the
        // same exception.
        error?.let { playerError -> this.service.listeners.forEach { it.handleError(playerError) } }
    }

    override fun onStop() {
        // The cleared state is set here, but unlike onStateChanged no handleState call follows, so
        // handlers learn of the stop only through their view models.
        this.service.state = PodcastCleared.INSTANCE
        this.service.listeners.forEach { handler ->
            val viewModel = handler.viewModel
            viewModel.stateLiveData.value = PodcastIdleState
            // Reads the values back, and copies them into the player and viewState only when
            // they are not null.
            val playbackState = viewModel.stateLiveData.value
            if (playbackState != null) {
                viewModel.getPlayer().uiState = playbackState
            }
            val podcastAction = viewModel.queueLiveData
            // Writes the stop event, then reads it back so that viewState and the player's
            // playbackState get the same value the queue now holds.
            podcastAction.value = PodcastStopEvent
            val action = podcastAction.value
            if (action != null) {
                viewModel.viewState = action
                viewModel.getPlayer().playbackState = action
            }
        }
    }

    override fun onStateChanged(event: PlayerState) {
        when (event) {
            is PodcastIdleEvent -> {
                // An error state keeps the podcast it failed on
                if (this.service.state is PodcastError) {
                    val error = this.service.state as PodcastError
                    error.podcast = this.service.currentData
                } else {
                    // With no error pending, the idle event drops both the state and the podcast
                    // in hand.
                    this.service.state = PodcastCleared.INSTANCE
                    this.service.currentData = null
                }
            }
            is PodcastLoadedEvent -> {
                val podcast = event.podcastInfo.toPodcastData()
                this.service.state = PodcastLoaded(podcast)
                this.service.currentData = podcast
            }
            is PodcastUpdatedEvent -> {
                val podcast = event.podcastInfo.toPodcastData()
                this.service.state = PodcastUpdated(podcast)
                this.service.currentData = podcast
            }
            is PodcastRefreshedEvent -> {
                val podcast = event.podcastInfo.toPodcastData()
                // Unlike the loaded and updated events, a refresh leaves currentData as it was.
                this.service.state = PodcastRefreshed(podcast)
            }
            is PodcastSavedEvent -> {
                val podcast = event.podcastInfo.toPodcastData()
                this.service.state = PodcastSaved(podcast)
                // A save releases the podcast in hand: currentData becomes null while the state
                // still carries the saved podcast.
                this.service.currentData = null
            }
        }
        // Runs after every branch; an event that matches none of them re-sends the unchanged
        // state.
        this.service.listeners.forEach { it.handleState(this.service.state) }
    }

    override fun onPlaybackIdle() {
        this.service.listeners.forEach { }
    }

}
