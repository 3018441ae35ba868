/*
 * Builds a lambda that fills a lazy scope passed in as Any?, with the untyped parameters
 * reinterpreted according to mode. Modes 0 and 1 treat the scope as a LazyGridScope and emit one
 * item per podcast of a loaded listing, differing only in which item composable they call. Any
 * other mode treats the scope as a LazyListScope and emits a CompactListingItem for each list
 * entry. Every argument is cast only when the lambda runs, so a caller passing a mismatched type
 * or scope gets a ClassCastException at that point, not when the lambda is built.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastsLoaded
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.composescreen.screen.listing.CompactListingItem
import sg.com.selsadex.podcast.data.model.PodcastType

fun PlaylistLazyContentBuilder(
    items: Any?,
    content: Function<*>,
    playerState: Any?,
    onRemove: Any?,
    onPlay: Any?,
    mode: Int
): (Any?) -> Unit = { scope ->
    when (mode) {
        // Vertical grid with one item per podcast of the listing
        0 -> {
            // The listing must be a PodcastsLoaded, since the item count below is taken from its
            // podcasts; any other PodcastListingBase fails that cast.
            val listing = items as PodcastListingBase
            val onRemoveItem = onRemove as (Int) -> Unit
            val onPlayItem = onPlay as (Int, PodcastType) -> Unit
            val titleAction = content as @Composable (Any?) -> Unit
            val podcastState = playerState as PodcastState
            (scope as LazyGridScope).items((listing as PodcastsLoaded).podcasts.size) { index ->
                PodcastGridItemContent(
                    listing = listing,
                    index = index,
                    playerState = podcastState,
                    onRemove = onRemoveItem,
                    onPlay = onPlayItem,
                    titleAction = titleAction,
                )
            }
        }

        // Vertical grid with one item per podcast of the listing
        1 -> {
            val listing = items as PodcastListingBase
            val onRemoveItem = onRemove as (Int) -> Unit
            val onPlayItem = onPlay as (Int, PodcastType) -> Unit
            val titleAction = content as @Composable (Any?) -> Unit
            val podcastState = playerState as PodcastState
            (scope as LazyGridScope).items((listing as PodcastsLoaded).podcasts.size) { index ->
                PlaylistListingItemContent(
                    listing = listing,
                    index = index,
                    playerState = podcastState,
                    onRemove = onRemoveItem,
                    onPlay = onPlayItem,
                    titleAction = titleAction,
                )
            }
        }
        // Column with one indexed item per list entry
        else -> {
            // In this mode the parameters serve other roles: content is the click handler,
            // onRemove holds the section items, playerState is the listing config and onPlay is
            // the listing style.
            val list = items as List<*>
            val onItemClick = content as () -> Unit
            val sectionItems = onRemove as List<*>
            (scope as LazyListScope).itemsIndexed(list) { index, item ->
                CompactListingItem(
                    index = index,
                    item = item,
                    onItemClick = onItemClick,
                    listingConfig = playerState,
                    sectionItems = sectionItems,
                    listingStyle = onPlay,
                )
            }
        }
    }
}
