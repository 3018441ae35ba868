/*
 * Returns the content for a three-page pager, where the page index chooses which listing is read
 * and which composable renders it; indices outside 0 to 2 render nothing. Each listing, the shared
 * player state and the download count come from PlaylistStateReader values invoked with the
 * current composer and 0. Their results are cast, so a reader that yields another type throws
 * during composition. The same header, item, remove and slot callbacks are handed to every page,
 * though each target composable receives them under different parameter names.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.google.accompanist.pager.PagerScope
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.podcast.data.model.PodcastType

fun PlaylistPagerContent(
    firstTabListing: PlaylistStateReader,
    playerStateProvider: PlaylistStateReader,
    firstTabHeader: (Int) -> Unit,
    onItemAction: (Int, PodcastType) -> Unit,
    onRemoveAction: () -> Unit,
    contentSlot: @Composable (Any?) -> Unit,
    firstTabContent: @Composable (Any?) -> Unit,
    secondTabListing: PlaylistStateReader,
    secondTabHeader: (Int) -> Unit,
    countProvider: PlaylistStateReader,
    secondTabContent: @Composable (Any?) -> Unit,
    thirdTabListing: PlaylistStateReader,
    thirdTabHeader: (Int) -> Unit,
    thirdTabContent: @Composable (Any?) -> Unit,
): @Composable PagerScope.(Int) -> Unit = { page ->
    when (page) {
        0 -> {
            // Page 0 shows the prompt_queue_episode text when its listing is empty.
            PodcastListingWithDefaults(
                listing = firstTabListing(currentComposer, 0) as PodcastListingBase,
                playerState = playerStateProvider(currentComposer, 0) as PodcastState,
                emptyText = stringResource(R.string.prompt_queue_episode),
                buttonText = firstTabHeader,
                showHeader = onItemAction,
                onPlay = onRemoveAction,
                onRemove = contentSlot,
                buttonContent = firstTabContent,
            )
        }

        1 -> {
            val listing = secondTabListing(currentComposer, 0) as PodcastListingBase

            // Only this page gets a count, which countProvider may return as any Number; toInt
            // truncates it, so 3.0 becomes 3.
            PlayerPodcastListing(
                listing = listing,
                playerState = playerStateProvider(currentComposer, 0) as PodcastState,
                emptyText = stringResource(R.string.prompt_download_episode),
                downloadCount = (countProvider(currentComposer, 0) as Number).toInt(),
                buttonText = secondTabHeader,
                showHeader = onItemAction,
                onPlay = onRemoveAction,
                onRemove = contentSlot,
                buttonContent = secondTabContent,
                tab = null,
            )
        }

        2 -> {
            val listing = thirdTabListing(currentComposer, 0) as PodcastListingBase

            // On this page the header callback becomes onBrowseClick, and the player state key is
            // passed as null.
            PodcastListingContent(
                listing = listing,
                playerState = playerStateProvider(currentComposer, 0) as PodcastState,
                onBrowseClick = thirdTabHeader,
                onTitleClick = onItemAction,
                emptyText = stringResource(R.string.prompt_continue_listening),
                onRemove = onRemoveAction,
                playerStateKey = null,
                buttonContent = contentSlot,
                content = thirdTabContent,
            )
        }
        else -> {}
    }
}
