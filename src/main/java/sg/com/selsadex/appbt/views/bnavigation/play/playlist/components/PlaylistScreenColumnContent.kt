/*
 * Builds the screen body as a lambda that takes PaddingValues and applies them to a Column
 * arranged from the top and aligned to the start. Inside the Column, pagerContent runs first with
 * the pager state, and PlaylistPager follows. PlaylistPager receives five PlaylistStateReader
 * instances over the same view model, told apart by the numbers 1 to 5, together with the view
 * model's remove, play and action callbacks and the supplied slot composables.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.PagerState
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel

/**
 * The remove and play callbacks are bound references, so PlaylistPager calls straight into
 * playlistState. onActionClick is read each time the column content runs. The fifteenth argument
 * is passed as null.
 */
fun PlaylistScreenColumnContent(
    headerContent: @Composable (Any?) -> Unit,
    tabContent: @Composable (Any?) -> Unit,
    footerContent: @Composable (Any?) -> Unit,
    emptyContent: @Composable (Any?) -> Unit,
    pagerContent: @Composable ColumnScope.(PagerState) -> Unit,
    pagerState: PagerState,
    playlistState: PlaylistViewModel,
): @Composable (PaddingValues) -> Unit = {

    val columnModifier = Modifier
        .padding(it)

    val columnHorizontalArrangement = Arrangement.Top
    val columnAlignment = Alignment.Start

    Column(
        modifier = columnModifier,
        verticalArrangement = columnHorizontalArrangement,
        horizontalAlignment = columnAlignment,
        content = {
            pagerContent(pagerState)
            PlaylistPager(
                PlaylistStateReader(playlistState, 1),
                PlaylistStateReader(playlistState, 2),
                PlaylistStateReader(playlistState, 3),
                PlaylistStateReader(playlistState, 4),
                playlistState::removeQueuedPodcast,
                playlistState::removeDownloadedPodcast,
                playlistState::removeRecentPlayPodcast,
                playlistState::onPlayClick,
                pagerState,
                PlaylistStateReader(playlistState, 5),
                playlistState.onActionClick,
                headerContent,
                tabContent,
                footerContent,
                null,
                emptyContent,
            )
        },
    )
}
