/*
 * Builds the podcast playlist area in Jetpack Compose: a tab row and a three-page horizontal pager
 * that share one accompanist PagerState, grid listings of loaded podcasts, and the poster card for
 * each item. PlaylistScreen creates the pager state, scrolls it to page 0, and hands it with the
 * view model to the caller's tab UI. PlaylistTabRow reads currentPage to mark the selected tab and
 * animates the pager when a tab is clicked, so tabs and pages stay in step through that one state.
 * The three listing functions all work the same way: a loaded, non-empty list shows a header and
 * then a fixed-column grid whose cells come from a caller lambda by index. A loaded list with no
 * podcasts goes to EmptyPlaylistView with an emptyType that differs per listing.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import android.os.Bundle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Shapes
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import sg.com.selsadex.composescreen.screen.listing.SectionTitleRow

import ads.CallbackDispatcher

import kotlinx.coroutines.launch

import gradient.GradientBrushes
import app.content.SectionTitleData2

import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastsLoaded
import sg.com.selsadex.appbt.views.podcast.PodcastState
import sg.com.selsadex.appbt.views.podcast.PodcastPlayingState
import sg.com.selsadex.composescreen.card.model.SectionTitleStyle
import sg.com.selsadex.platform.android.commonutil.screen.ScreenUtils
import sg.com.selsadex.podcast.data.model.PodcastType

import app.theme.ShapeDefaults
import app.theme.rounded
import app.theme.AppTheme
import theme.LocalAppColors

/**
 * Grid listing that shows emptyType 3 when the list is empty; the cell at each grid index comes
 * entirely from the content lambda.
 */
@Composable
fun PodcastListingContent(
    state: PodcastListingBase,
    playerState: PodcastState,
    onRemove: (String) -> Unit,
    onPlay: (PodcastState, Int) -> Unit,
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    header: @Composable (title: String) -> Unit,
    content: @Composable (index: Int) -> Unit
) {
    // Only the PodcastsLoaded branch draws anything, so any other PodcastListingBase subtype
    // leaves this composable blank.
    when (state) {
        is PodcastsLoaded -> {
            // Each listing function passes its own emptyType to EmptyPlaylistView: 3 here, 2 and 1
            // in the other two listings.
            if (state.podcasts.isEmpty()) {
                EmptyPlaylistView(
                    emptyType = 3,
                    modifier = modifier,
                    onBackClick = onBackClick
                )
            } else {
                // The header goes above the grid in a plain Column, so it stays in place while the
                // grid scrolls on its own.
                Column {
                    // Header
                    header(title)

                    // Content
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(if (ScreenUtils.isNotCompactWidth()) 4 else 2)
                    ) {
                        // Only the podcast count reaches the grid, so content gets indices 0 to
                        // size-1 and must read the same list to find each item; for example, 10
                        // podcasts on a compact-width screen make 5 rows of 2.
                        items(state.podcasts.size) { index ->
                            content(index)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun EmptyPlaylistView(
    emptyType: Int,
    modifier: Modifier,
    onBackClick: () -> Unit
) {
}


/**
 * Horizontal pager with exactly three pages; of its parameters, only the three card lambdas,
 * pagerState and modifier affect what it draws.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PlaylistPager(
    queuedState: PlaylistTabState,
    recentState: PlaylistTabState,
    downloadedState: PlaylistTabState,
    recentPlayerState: PlaylistTabState,
    onRemoveQueued: (String) -> Unit,
    onRemoveDownloaded: (String) -> Unit,
    onRemoveRecentPlay: (String) -> Unit,
    onPlay: (PodcastState, Int) -> Unit,
    pagerState: PagerState,
    queuedPlayerState: PlaylistTabState,
    onBackClick: () -> Unit,
    recentlyPlayedCardItemUI: @Composable (index: Int) -> Unit,
    queuedCardItemUI: @Composable (index: Int) -> Unit,
    downloadedCardItemUI: @Composable (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    contentUI: @Composable (title: String) -> Unit,
) {
    // The count is fixed at 3, so the pager state never holds a page outside 0 to 2.
    HorizontalPager(
        count = 3,
        modifier = modifier,
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) { page ->
        when (page) {
            // Each lambda is passed the page number, so the recently played lambda always gets 0
            // and the queued lambda gets 1; because count is 3, else only ever sees page 2, the
            // downloaded page.
            0 -> recentlyPlayedCardItemUI(page)
            1 -> queuedCardItemUI(page)
            else -> downloadedCardItemUI(page)
        }
    }
}

/**
 * Top-level playlist screen: it owns the pager state and leaves the tabs and the pages to the
 * caller's tabUI.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PlaylistScreen(
    vm: PlaylistViewModel,
    dataSource: CallbackDispatcher,
    recentlyPlayedCardItemUI: @Composable (index: Int) -> Unit,
    queuedCardItemUI: @Composable (index: Int) -> Unit,
    downloadedCardItemUI: @Composable (index: Int) -> Unit,
    tabUI: @Composable (PlaylistViewModel, PagerState) -> Unit,
    modifier: Modifier = Modifier,
    contentUI: @Composable (title: String) -> Unit
) {
    // Remember the pager state
    val pagerState = rememberPagerState()

    // The effect is keyed on pagerState, so it runs when that state is first remembered and again
    // only if a new one replaces it; it animates the pager to page 0.
    LaunchedEffect(pagerState) {
        pagerState.animateScrollToPage(0)
    }

    // The Surface always fills the screen, while the caller's modifier goes to the inner Column.
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(modifier = modifier) {
            // tabUI gets the view model and this same pager state, so any tab row or pager it
            // builds must use this instance to stay in step.
            tabUI(vm, pagerState)
        }
    }
}

/**
 * Default header for PlayerPodcastListing; its padding uses the same two dimension resources,
 * referenced by raw id, as SectionTitleBar.
 */
@Composable
fun SectionTitleText(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(2131166768),
                horizontal = dimensionResource(2131166792)
            ),
        fontWeight = FontWeight.SemiBold,
        color = LocalAppColors.current.content.secondary.value,
        fontSize = 18.sp,
        textAlign = TextAlign.Start
    )
}


/**
 * One playlist item: a poster with overlays stacked in a Box, then the title and publication time
 * below it.
 */
@Composable
fun PodcastCard(
    posterImage: String,
    podcastId: String,
    title: String,
    publicationTime: String,
    playerState: PodcastState,
    onRemove: () -> Unit,
    onPlay: () -> Unit,
    podcastType: PodcastType,
    modifier: Modifier,
    showBadge: Boolean = false,
    maxLines: Int,
    ratio: Float,
    contentScale: ContentScale,
    alignment: Alignment = Alignment.Center,
    cardColors: Shapes = Shapes()
) {
    Column(
        modifier = modifier
    ) {

        // Box children are drawn in order, so the poster is at the bottom, with the remove button,
        // the play or pause icon and the badge layered on top.
        Box(
            modifier = Modifier
                .padding(6.dp)
        ) {
            // Only the poster is clickable for playback. The same default drawable is used as
            // placeholder and error image, so a bad URL looks the same as one still loading; the
            // crossfade lasts 100 ms.
            Image(
                modifier = Modifier
                    .aspectRatio(ratio = ratio)
                    .clip(shape = ShapeDefaults.defaultShape.rounded)
                    .clickable { onPlay() },
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(posterImage)
                        .error(R.drawable.img_default_rect)
                        .crossfade(100)
                        .placeholder(R.drawable.img_default_rect)
                        .build()
                ),
                contentDescription = null,
                contentScale = contentScale
            )

            // Recently played items have no remove button; every other PodcastType shows one.
            if (podcastType != PodcastType.RECENT_PLAY) {
                // The remove Card has no align modifier, so it sits at the Box's top-start corner,
                // inset by 10dp.
                Card(
                    modifier = Modifier
                        .padding(10.dp)
                        .clickable { onRemove() },
                    shape = CircleShape,
                    colors = CardDefaults.cardColors(
                        containerColor = LocalAppColors.current.content.surface.value
                    )
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_player_cross),
                        contentDescription = null
                    )
                }
            }

            when {
                // The pause icon shows only while the player is in PodcastPlayingState with a
                // matching podcastId; any other player state or a different id shows the play
                // icon. The pause icon is 45dp and the play icon 48dp.
                playerState is PodcastPlayingState && playerState.podcast.podcastId == podcastId -> Image(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(45.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_player_bar_pause),
                    contentDescription = ""
                )

                else -> Image(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(48.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_player_bar_play),
                    contentDescription = ""
                )
            }

            // The badge is placed by the alignment parameter, which defaults to Center, and drawn
            // on the small shape taken from cardColors.
            if (showBadge) {
                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .align(alignment)
                        .background(
                            color = LocalAppColors.current.content.info.value,
                            shape = cardColors.small
                        )
                ) {
                    // The badge text is always the app_archives string, whatever the item is.
                    Text(
                        modifier = Modifier
                            .padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                        text = stringResource(R.string.app_archives),
                        color = LocalAppColors.current.content.onInfo.value,
                        fontWeight = FontWeight.Medium,
                        fontSize = 12.sp,
                        letterSpacing = 0.5.sp,
                        lineHeight = 18.sp,
                    )
                }
            }
        }


        // Only the title is limited by maxLines; the publication time below it has no line limit.
        Text(
            modifier = Modifier
                .padding(horizontal = 6.dp),
            text = title,
            style = AppTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
            color = LocalAppColors.current.content.tertiary.value,
            maxLines = maxLines
        )


        Text(
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 4.dp),
            text = publicationTime,
            style = AppTheme.typography.bodySmall,
            color = LocalAppColors.current.content.inactive.value,
        )


    }

}


/**
 * Same grid listing as PodcastListingContent, except that it passes emptyType 2 when the list is
 * empty.
 */
@Composable
fun PodcastListingContentWithMaxLines(
    state: PodcastListingBase,
    playerState: PodcastState,
    onRemove: (String) -> Unit,
    onPlay: (PodcastState, Int) -> Unit,
    title: String,
    maxLines: Int,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    header: @Composable (title: String) -> Unit,
    content: @Composable (index: Int) -> Unit
) {
    when (state) {
        is PodcastsLoaded -> {
            if (state.podcasts.isEmpty()) {
                EmptyPlaylistView(
                    emptyType = 2,
                    modifier = modifier,
                    onBackClick = onBackClick
                )
            } else {
                Column {
                    // Header
                    header(title)

                    // Content
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(if (ScreenUtils.isNotCompactWidth()) 4 else 2)
                    ) {
                        items(state.podcasts.size) { index ->
                            content(index)
                        }
                    }
                }
            }
        }
    }
}


/**
 * Listing with defaults for everything but state, playerState and title: no-op callbacks,
 * SectionTitleText as header and empty cells, so the grid takes up space but draws nothing unless
 * content is given. Its empty case uses emptyType 1.
 */
@Composable
fun PlayerPodcastListing(
    state: PodcastListingBase,
    playerState: PodcastState,
    title: String,
    modifier: Modifier = Modifier,
    onRemove: (String) -> Unit = { },
    onPlay: (PodcastState, Int) -> Unit = { _, _ -> },
    onBackClick: () -> Unit = { },
    header: @Composable (title: String) -> Unit = { SectionTitleText(it) },
    content: @Composable (index: Int) -> Unit = { }
) {
    when (state) {
        is PodcastsLoaded -> {
            if (state.podcasts.isEmpty()) {
                EmptyPlaylistView(
                    emptyType = 1,
                    modifier = modifier,
                    onBackClick = onBackClick
                )
            } else {
                Column {
                    // Header
                    header(title)

                    // Content
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(if (ScreenUtils.isNotCompactWidth()) 4 else 2)
                    ) {
                        items(state.podcasts.size) { index ->
                            content(index)
                        }
                    }
                }
            }
        }
    }
}




@Composable
fun TabIndicator(currentTabPosition: TabPosition) {
}

/**
 * Section header that passes its style to SectionTitleRow through a Bundle; a new Bundle and brush
 * are built on every recomposition.
 */
@Composable
fun SectionTitleBar(
    title: String,
    modifier: Modifier = Modifier
) {
    // The "sectionTitleStyle" key is how SectionTitleRow finds the style; the value holds a brush
    // made from the theme's sectionTitleColors.
    val bundle = Bundle()
    bundle.putParcelable(
        "sectionTitleStyle",
        SectionTitleStyle(GradientBrushes.fromColors(LocalAppColors.current.sectionTitleColors.value))
    )
    // SectionTitleData2 gets the title, null and the bundle; the row is full width, on the
    // backgroundActive colour, padded like SectionTitleText.
    SectionTitleRow(
        SectionTitleData2(title, null, bundle),
        modifier
            .fillMaxWidth()
            .background(color = LocalAppColors.current.backgroundActive.value)
            .padding(
                vertical = dimensionResource(2131166768),
                horizontal = dimensionResource(2131166792)
            )
    )
}


//Row Tab
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PlaylistTabRow(
    tabs: List<String>,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // The scope is tied to this composition, so a scroll started by a tab click is cancelled if
    // the tab row leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // The indicator looks up tabPositions by currentPage, so tabs needs an entry for every pager
    // page; with 3 pages and only 2 tabs, moving to page 2 would index past the end. divider = {}
    // removes the default divider line.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        containerColor = LocalAppColors.current.backgroundFocus.value,
        indicator = { tabPositions -> TabIndicator(tabPositions[pagerState.currentPage]) },
        divider = {}
    ) {
        // Tab order must match page order, because a tab's list index is the page it scrolls to.
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = index == pagerState.currentPage,
                onClick = {
                    coroutineScope.launch {
                        // Clicking a tab only moves the pager; the selected tab changes when
                        // currentPage changes and the row recomposes.
                        pagerState.animateScrollToPage(index)
                    }
                },
                text = {
                    Text(
                        text = title
                    )
                })
        }
    }
}
