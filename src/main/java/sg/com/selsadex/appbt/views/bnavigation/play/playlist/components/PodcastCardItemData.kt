/*
 * Holds the display fields, player state and remove and play callbacks for one podcast card as a
 * data class. Equality and hashCode include the lambdas, so two otherwise equal cards built with
 * separately created callbacks compare unequal.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import sg.com.selsadex.appbt.views.podcast.PodcastPlayingState
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.podcast.data.model.PodcastType

data class PodcastCardItemData(
    val posterImage: String,
    val podcastId: String,
    val title: String,
    val publicationTime: String,
    val duration: Int,
    val playerState: PodcastState,
    val onRemove: () -> Unit,
    val onPlay: () -> Unit,
    val podcastType: PodcastType,
    val isPlayingNext: Boolean,
) {
    init {
        // The comparison result is not kept.
        if (playerState is PodcastPlayingState) {
            playerState.podcast.podcastId == podcastId
        }
    }
}
