package sg.com.selsadex.appbt.views.podcast

import sg.com.selsadex.platformdata.models.cards.PodcastData

/**
 * What the podcast player shows: nothing loaded, a podcast playing or paused, or the playlist
 * played to its end.
 */
sealed class PodcastState

object PodcastIdleState : PodcastState()

data class PodcastPlayingState(val podcast: PodcastData) : PodcastState()

data class PodcastPausedState(val podcast: PodcastData) : PodcastState()

object PodcastEndedState : PodcastState()

/** What the player was last asked to do: skip to another podcast, or stop. */
sealed class PodcastAction

object PodcastSkipEvent : PodcastAction()

object PodcastStopEvent : PodcastAction()

/** The player's state as the playback manager and the service's listeners name it. */
typealias PodcastUiState = PodcastState

/** The player's last action as the playback manager names it. */
typealias PodcastPlaybackEvent = PodcastAction
