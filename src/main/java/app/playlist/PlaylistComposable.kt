/*
 * Draws one playlist entry as a PodcastCard and is used as a function value taking the item, the
 * content object and a change mask. The mask first decides whether drawing can be skipped;
 * otherwise the fixed kind picks one of three card setups, which all pass the item's poster, id,
 * title, time, player state, callbacks and type plus the held modifier.
 */
package app.playlist

import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.b_2
import androidx.compose.ui.layout.e_2
import androidx.compose.ui.p_2
import app.ui.holders.PodcastCallback
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PodcastCard
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PodcastCardItemData

/**
 * state is consulted only for its theme, in kinds 0 and 1; kind never changes, so one instance
 * always draws the same setup.
 */
class PlaylistComposable(
    val state: PodcastCallback,
    val modifier: p_2,
    val kind: Int
) : (PodcastCardItemData, j_2, Int) -> Unit {
    override fun invoke(
        item: PodcastCardItemData,
        content: j_2,
        changed: Int
    ) {
        // Skip when the item is unchanged and the composer allows skipping
        val dirty = if ((changed and 6) == 0) changed or (if ((content as n_2).f(item)) 4 else 2) else changed
        // 0x13 is 19, so the test needs bit 16 and bit 2 set and bit 1 clear: for changed = 16 and
        // f(item) false, dirty = 18 and the card is skipped if y() holds; if f(item) is true,
        // dirty = 20, 20 and 19 gives 16, and the card is drawn.
        if ((dirty and 0x13) == 18 && (content as n_2).y()) {
            (content as n_2).L()
            return
        }
        when(kind) {
            0 -> {
                PodcastCard(
                    item.posterImage,
                    item.podcastId,
                    item.title,
                    item.publicationTime,
                    item.playerState,
                    item.onRemove,
                    item.onPlay,
                    item.podcastType,
                    modifier,
                    false,
                    3,
                    1.4f,
                    e_2.a,
                    b_2.g,
                    state.theme(),
                    content,
                    0,
                    0,
                    512
                )
            }
            // Kind 1 is the only setup that passes the item's isPlayingNext; kind 0 and the rest
            // pass false.
            1 -> {
                PodcastCard(
                    item.posterImage,
                    item.podcastId,
                    item.title,
                    item.publicationTime,
                    item.playerState,
                    item.onRemove,
                    item.onPlay,
                    item.podcastType,
                    modifier,
                    item.isPlayingNext,
                    3,
                    1.4f,
                    e_2.a,
                    b_2.g,
                    state.theme(),
                    content,
                    0,
                    0,
                    0
                )
            }
            else -> {
                // Any kind other than 0 or 1 passes null in place of b_2.g and the theme, and ends
                // with a different last number.
                PodcastCard(
                    item.posterImage,
                    item.podcastId,
                    item.title,
                    item.publicationTime,
                    item.playerState,
                    item.onRemove,
                    item.onPlay,
                    item.podcastType,
                    modifier,
                    false,
                    3,
                    1.4f,
                    e_2.a,
                    null,
                    null,
                    content,
                    0,
                    0,
                    25088
                )
            }
        }
    }
}
