package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import sg.com.selsadex.platformdata.models.cards.PodcastData

/**
 * The text-to-speech playlist over the full player (its playlist button): the read-aloud playlist
 * screen; a tap on an item switches the player to that article (PodcastPlayerActionCallback kind
 * 0) and closes the list, as its close button does.
 */
@Composable
fun PodcastPlaylist(playlist: List<PodcastData>, controller: PodcastPlayerViewImpl) {
    TextToSpeechPlaylistScreen(
        playlist,
        { item, position ->
            PodcastPlayerActionCallback(controller, 0).invoke(item.podcastId, position)
            controller.playlistView?.visibility = View.GONE
        },
        { controller.playlistView?.visibility = View.GONE },
        currentComposer,
        0
    )
}
