/*
 * Returns a LazyGridScope extension that adds one PodcastListItemContent per podcast, each given
 * its index plus the shared arguments.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastsLoaded
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * prefix supplies the listing and must be a PodcastsLoaded, or the cast throws when the grid is
 * filled. onRemove is passed on as the player state, loadMoreState as onRemove and errorMessage as
 * onPlay.
 */
fun PodcastGridBuilder(
    tabIndex: Int,
    loadMoreState: (Int) -> Unit,
    errorMessage: (Int, PodcastType) -> Unit,
    isLoading: @Composable (Any?) -> Unit,
    prefix: PodcastListingBase,
    onRemove: PodcastState
): LazyGridScope.() -> Unit = {
    items((prefix as PodcastsLoaded).podcasts.size) { index ->
        PodcastListItemContent(
            listing = prefix,
            content = isLoading,
            tabIndex = tabIndex,
            playerState = onRemove,
            onRemove = loadMoreState,
            onPlay = errorMessage,
            index = index,
        )
    }
}
