package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import sg.com.selsadex.appbt.views.podcast.PodcastIdleState
import sg.com.selsadex.appbt.views.podcast.PodcastPausedState
import sg.com.selsadex.appbt.views.podcast.PodcastPlayingState
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/** What the playlist view model tells its screen through [PlaylistViewModel.eventSink]. */
sealed class PlaylistEvents {
    /** A listing was (re)loaded: every listing is to be checked again for emptiness. */
    object CheckAll : PlaylistEvents()
}

/** The loaded listings of the playlist screen, by podcast type; a listing not yet loaded is absent. */
data class PlaylistEventState(val playlists: Map<PodcastType, List<Any>> = emptyMap())

/** How the playlist screen lays out its listings: on pager pages under a tab row, or one below another. */
data class PlaylistUiState(val isTabEnabled: Boolean = true)

/** The player state the playlist screen starts from before the player's live data delivers. */
object PodcastStateHolder {
    val INITIAL_STATE: PodcastState = PodcastIdleState
}

/** The podcast the player holds (playing or paused); an idle or ended player holds none. */
val PodcastState.recentPodcast: PodcastData?
    get() = when (this) {
        is PodcastPlayingState -> podcast
        is PodcastPausedState -> podcast
        else -> null
    }
