/*
 * Builds the content lambdas for the video and media home sections. Each lambda first draws a
 * centred, full-width column, which shows the publication error view for ErrorState and stays
 * empty for every other state. Unless the state is ErrorState, a listing is then drawn below the
 * column. The video variant always uses the portrait video listing, and the media variant chooses
 * between the tablet and the default feed listing.
 */
package sg.com.selsadex.composescreen.screen.home

import errorview.PublicationErrorViewComposable
import app.card.CardCallbacks
import app.database2.VideoPlaybackListener
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.screen.listing.FeedListingDefault
import sg.com.selsadex.composescreen.screen.listing.PortraitVideoListing
import sg.com.selsadex.composescreen.screen.listing.FeedListing
import sg.com.selsadex.platform.android.commonutil.screen.isTablet
import app.models.tm.AutoplayState
import app.models.tm.DataState
import app.models.tm.EmptyState
import app.models.tm.ErrorState
import app.models.tm.LoadState
import app.models.tm.LoadingState

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The returned lambda captures these arguments, so new items or a new state take effect only when
 * the lambda is built again.
 */
internal fun homeSectionContent(
    uiState: LoadState,
    items: List<*>,
    config: AutoplayState,
    videoData: VideoData,
    videoPlaybackListener: VideoPlaybackListener,
    onLoadMore: () -> Unit,
    onBookMarkClick: (Any) -> Unit,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Data, loading, empty and any other state fall into no-op branches, which leaves the
        // column empty.
        when (uiState) {
            is DataState -> {}
            is ErrorState -> PublicationErrorViewComposable(uiState.ex)
            is LoadingState -> {}
            is EmptyState -> {}
            else -> {}
        }
    }

    if (uiState !is ErrorState) {
        // The arguments are positional and a bare Modifier is passed, so the listing gets no
        // layout modifier from this code.
        PortraitVideoListing(
            items,
            config,
            videoData,
            videoPlaybackListener,
            Modifier,
            onLoadMore,
            onBookMarkClick,
        )
    }
}

internal fun mediaHomeSectionContent(
    uiState: LoadState,
    items: List<*>,
    config: AutoplayState,
    mediaData: CardCallbacks,
    cards: List<*>,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (uiState) {
            is DataState -> {}
            is ErrorState -> PublicationErrorViewComposable(uiState.ex)
            is LoadingState -> {}
            is EmptyState -> {}
            else -> {}
        }
    }

    if (uiState !is ErrorState) {
        // isTablet() is checked each time this lambda composes, so the choice of listing follows
        // the current device check.
        if (isTablet()) {
            FeedListing(items, config, mediaData, Modifier, cards, onLoadMore, onRefresh)
        } else {
            // Here cards go in as playlistItems and onRefresh as onPlaylistAction, rather than in
            // the positional order that the tablet listing uses.
            FeedListingDefault(
                items,
                config,
                mediaData,
                playlistItems = cards,
                onLoadMore = onLoadMore,
                onPlaylistAction = onRefresh,
            )
        }
    }
}
