/*
 * Builds the Compose UI for the home and media home screens: an app bar, category tabs, a gradient
 * divider and a pull-to-refresh section feed. HomeScreen is a plain-function entry that takes a
 * Composer and forwards its arguments to HomeScreenComponent, while MediaHomeScreenComponent is
 * the media counterpart with no app bar. In both screens the selected tab is local state seeded
 * from the caller's category, and a LaunchedEffect reports each selection to the listener. The
 * refresh wrappers show the spinner while the load state is a SectionFeedState, allow swiping only
 * when a refresh callback exists, and hand the rows to SectionContent or PlaylistContent.
 */
@file:JvmName("HomeScreenKt")

package sg.com.selsadex.composescreen.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.carousel.MultiCaseContentLambda
import app.compose.compose
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import button.ButtonIcon
import button.ButtonItem
import button.ButtonTint
import buttonrow.ButtonRow
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import listener.CardListener
import mediatabs.MediaCategoryTabs
import app.database2.VideoPlaybackListener
import sg.com.selsadex.appbt.views.bnavigation.home.listeners.HomeListenerImpl
import sg.com.selsadex.appbt.views.bnavigation.media.listeners.MediaHomeListenerImpl
import sg.com.selsadex.appbt.views.login.web.WebActivityAction
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.model.SectionItem
import app.models.tm.AutoplayState
import app.models.tm.LoadState
import app.models.tm.LoadingState
import app.models.tm.SectionFeedState
import tabs.CategoryTabs
import theme.LocalAppColors
import theme.appTypography
import theme.body
import theme.title

/**
 * Top bar with three children stacked in one Box and placed by alignment: bookmarks at the start,
 * the logo centred, search at the end. Because they share a Box rather than a Row, the centred
 * logo stays centred whatever the side buttons measure.
 */
@Composable
fun HomeAppBar(
    modifier: Modifier = Modifier,
    onBookmarksClick: () -> Unit = {},
    onSearchClick: (() -> Unit)? = null,
) {
    Box(
        modifier = modifier
            .background(LocalAppColors.current.background)
            .fillMaxWidth()
    ) {
        IconButton(
            modifier = Modifier
                .testTag("BOOKMARKS_ICON")
                .align(Alignment.CenterStart),
            onClick = onBookmarksClick,
            content = {
                Icon(painter = painterResource(id = R.drawable.sph_logo_white), contentDescription = null)
            }
        )

        Image(
            painter = painterResource(id = R.drawable.sph_logo_white),
            contentDescription = "",
            modifier = Modifier
                .testTag("APP_BAR_LOGO")
                .align(Alignment.Center)
                .size(width = 175.dp, height = 45.dp)
        )

        // A null onSearchClick still draws a tappable button, but the safe call makes the tap do
        // nothing.
        IconButton(
            modifier = Modifier
                .testTag("SEARCH_ICON")
                .align(Alignment.CenterEnd),
            onClick = { onSearchClick?.invoke() },
            content = {
                Icon(painter = painterResource(id = R.drawable.sph_logo_white), contentDescription = null)
            }
        )
    }
}

/**
 * Centred empty or error state for the feed: an image over a title over a message, all with test
 * tags so UI tests can find each part.
 */
@Composable
fun SectionFeedError(
    title: String,
    message: String,
    painter: Painter,
    modifier: Modifier,
) {
    Box(modifier.fillMaxWidth()) {
        // The column takes 64% of the parent's width and its full height, so the image, which is
        // square through aspectRatio(1f), is also 64% of the width wide and tall.
        Column(
            Modifier
                .testTag("SECTION_FEED_ERROR_VIEW")
                .fillMaxWidth(fraction = 0.64f)
                .fillMaxHeight()
                .padding(bottom = 12.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier
                    .testTag("SECTION_FEED_ERROR_IMAGE")
                    .aspectRatio(1f),
                painter = painter,
                contentDescription = null
            )
            Text(
                modifier = Modifier
                    .testTag("SECTION_FEED_ERROR_HEADER")
                    .padding(bottom = 12.dp),
                text = title,
                style = appTypography().title,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier.testTag("SECTION_FEED_ERROR_TEXT"),
                text = message,
                style = appTypography().body,
                textAlign = TextAlign.Center
            )
        }
    }
}

/** [CategoryFilter] in the form its restart lambda (MultiCaseContentLambda kind 6) calls. */
fun CategoryFilter(changed: Int, onCategoryClick: () -> Unit, composer: Composer, modifier: Modifier?) {
    // The restart group wraps the composable overload so the runtime can re-run only this call; a
    // null modifier falls back to the plain Modifier.
    composer.startRestartGroup(-1930745236)
    composer.compose { CategoryFilter(modifier ?: Modifier, onCategoryClick) }
    // endRestartGroup returns null when nothing inside needs a restart scope, and the safe call
    // then skips updateScope; otherwise the scope is told to recompose with the same click
    // handler, modifier and changed flags.
    @Suppress("UNCHECKED_CAST")
    composer.endRestartGroup()?.updateScope(MultiCaseContentLambda(onCategoryClick, modifier, changed, 6) as (Composer, Int) -> Unit)
}

/**
 * Filter bar 68dp tall; the gradient runs top to bottom from opaque black, Color(0xFF000000), to
 * fully transparent, Color(0).
 */
@Composable
fun CategoryFilter(
    modifier: Modifier = Modifier,
    onCategoryClick: () -> Unit,
) {
    // Dark-to-transparent overlay behind the filter button
    Box(
        modifier
            .background(Brush.verticalGradient(listOf(Color(0xFF000000), Color(0))))
            .fillMaxWidth()
            .height(68.dp)
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A ButtonRow holding a single item; its tap calls onCategoryClick through a wrapping
            // lambda.
            ButtonRow(
                items = listOf(
                    ButtonItem(
                        // drawable resource id of the filter icon
                        icon = ButtonIcon(2131231326),
                        tint = ButtonTint(LocalAppColors.current.iconTint),
                        text = stringResource(R.string.filter),
                        onClick = { onCategoryClick() }
                    )
                ),
                horizontalArrangement = Arrangement.Center
            )
        }
    }
}

/**
 * Home screen body. The tab bar and the feed both read from the caller's data, while the tab
 * selection is held here and sent out only through the listener.
 */
@Composable
fun HomeScreenComponent(
    items: List<SectionItem>,
    selectedCategory: SectionItem,
    sectionFeedState: @JvmSuppressWildcards LoadState,
    videoState: @JvmSuppressWildcards AutoplayState,
    dataListState: List<@JvmSuppressWildcards Any>,
    listener: HomeListenerImpl,
    modifier: Modifier,
    extras: List<@JvmSuppressWildcards Any>,
    loadMore: () -> Unit,
    onRefresh: (() -> Unit)?,
    onSearchClick: () -> Unit,
) {
    // Keyed on selectedCategory, so when the caller passes a different category the local
    // selection resets to it; taps on tabs only change this local copy.
    var selectedState by remember(selectedCategory) { mutableStateOf(selectedCategory) }
    Box(
        modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
    ) {
        Column {
            // The bookmarks tap goes to the listener, while search goes to the caller's callback.
            // Left of search, the bell opens the notification topics (the listener's WebActivityAction kind 7).
            Box {
                HomeAppBar(
                    modifier = Modifier,
                    onBookmarksClick = { listener.onBookmarksClick() },
                    onSearchClick = onSearchClick
                )
                // Drawn after HomeAppBar inside the same Box, so it sits on top of the bar; the
                // 48dp end padding keeps it clear of the search button at CenterEnd.
                IconButton(
                    modifier = Modifier.testTag("ALERTS_ICON").align(Alignment.CenterEnd).padding(end = 48.dp),
                    onClick = { WebActivityAction(listener, 7)() },
                    content = { Icon(painter = painterResource(id = R.drawable.sph_logo_white), contentDescription = "Notifications") }
                )
            }
            CategoryTabs(
                items = items,
                modifier = Modifier.padding(vertical = 8.dp),
                selected = selectedState,
                onSelect = { selectedState = it }
            )
            // Runs once on first composition with the starting category and again each time
            // selectedState changes, cancelling the previous run, so the listener also hears the
            // initial selection and not only taps.
            LaunchedEffect(selectedState) {
                listener.onCategorySelected(selectedState)
            }
            // The 2dp divider is coloured by a linear gradient taken from the theme's home divider
            // colours.
            HorizontalDivider(
                modifier = Modifier.background(Brush.linearGradient(LocalAppColors.current.homeDividerColors)),
                thickness = 2.dp
            )

            // The feed fills the rest of the column; passing onRefresh through decides whether
            // pull-to-refresh is enabled at all.
            SectionFeedSwipeRefresh(
                sectionFeedState = sectionFeedState,
                dataListState = dataListState,
                videoState = videoState,
                listener = listener,
                loadMore = loadMore,
                extras = extras,
                onRefresh = onRefresh
            )
        }
    }
}

/**
 * [HomeScreenComponent] in the form app.ui.helpers.UiHelpers HomeViewPagerContent calls: the home's
 * sections, the one in front, the feed's load state and rows, the podcast cards' states (drawn as
 * the feed's extras) and the search action. Without a listener nothing is drawn.
 */
@Suppress("UNUSED_PARAMETER")
fun HomeScreen(
    trendingFeed: List<SectionItem>,
    currentSection: SectionItem,
    feedState: Any,
    videoState: AutoplayState,
    pinnedItems: List<Any>,
    listener: HomeListenerImpl?,
    modifier: Modifier,
    podcastCardStates: List<Any>,
    loadMore: () -> Unit,
    onRefresh: () -> Unit,
    onProvideLinks: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // With no listener, nothing is composed and the function returns at once.
    if (listener == null) return
    // A feedState that is not a LoadState is replaced by LoadingState, so the feed shows loading
    // rather than failing the cast; onProvideLinks becomes the search action.
    composer.compose {
        HomeScreenComponent(
            trendingFeed, currentSection, feedState as? LoadState ?: LoadingState, videoState, pinnedItems,
            listener, modifier, podcastCardStates, loadMore, onRefresh, onProvideLinks
        )
    }
}

/**
 * Media variant of the home body: no app bar, tabs with 4dp vertical padding instead of 8dp, the
 * media divider colours, and an onBack passed down to the feed.
 */
@Composable
fun MediaHomeScreenComponent(
    items: List<SectionItem>,
    selectedCategory: SectionItem,
    sectionFeedState: @JvmSuppressWildcards LoadState,
    dataListState: List<@JvmSuppressWildcards Any>,
    videoState: @JvmSuppressWildcards AutoplayState,
    listener: MediaHomeListenerImpl,
    modifier: Modifier,
    extras: List<@JvmSuppressWildcards Any>,
    loadMore: () -> Unit,
    onRefresh: (() -> Unit)?,
    onBack: () -> Unit,
) {
    // Same reset rule as the home screen: a new selectedCategory from the caller replaces any tab
    // the user picked here.
    var selectedState by remember(selectedCategory) { mutableStateOf(selectedCategory) }
    Box(
        modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
    ) {
        Column {
            MediaCategoryTabs(
                items = items,
                modifier = Modifier.padding(vertical = 4.dp),
                selected = selectedState,
                onSelect = { selectedState = it }
            )
            // Reports the first selection and every later change to the media listener; a quick
            // second tap cancels the pending run for the first.
            LaunchedEffect(selectedState) {
                listener.onCategorySelected(selectedState)
            }
            HorizontalDivider(
                modifier = Modifier.background(Brush.linearGradient(LocalAppColors.current.mediaDividerColors)),
                thickness = 2.dp
            )

            SectionFeedSwipeRefresh(
                sectionFeedState = sectionFeedState,
                dataListState = dataListState,
                videoState = videoState,
                listener = listener,
                loadMore = loadMore,
                extras = extras,
                onRefresh = onRefresh,
                onBack = onBack
            )
        }
    }
}

/**
 * Pull-to-refresh around the playlist. Unlike SectionFeedSwipeRefresh it notifies no listener and
 * only calls onRefresh when one is given.
 */
@Composable
fun PlaylistSwipeRefresh(
    sectionFeedState: LoadState,
    dataListState: List<@JvmSuppressWildcards Any>,
    videoState: @JvmSuppressWildcards AutoplayState,
    selectedVideo: VideoData,
    playerHost: VideoPlaybackListener,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onRefresh: (() -> Unit)?,
    onNext: (VideoData) -> Unit,
) {
    // The refresh state is rebuilt from sectionFeedState on every composition, so the spinner
    // follows the load state: showing for a SectionFeedState and hidden for any other.
    SwipeRefresh(
        state = SwipeRefreshState(isRefreshing = sectionFeedState is SectionFeedState),
        onRefresh = { onRefresh?.invoke() },
        modifier = modifier,
        swipeEnabled = onRefresh != null
    ) {
        PlaylistContent(
            sectionFeedState = sectionFeedState,
            dataListState = dataListState,
            videoState = videoState,
            selectedVideo = selectedVideo,
            playerHost = playerHost,
            onBack = onBack,
            onNext = onNext
        )
    }
}

/**
 * Shared pull-to-refresh wrapper for both home screens; the listener gets the card callbacks and
 * the swipe event, and extras are drawn with the rows.
 */
@Composable
fun SectionFeedSwipeRefresh(
    sectionFeedState: LoadState,
    dataListState: List<@JvmSuppressWildcards Any>,
    videoState: @JvmSuppressWildcards AutoplayState,
    listener: CardListener,
    loadMore: () -> Unit,
    modifier: Modifier = Modifier,
    extras: List<@JvmSuppressWildcards Any> = emptyList(),
    onRefresh: (() -> Unit)? = null,
    onBack: () -> Unit = {},
) {
    // On a swipe the listener is told first, then the caller's onRefresh runs. With onRefresh null
    // swiping is disabled, so neither call happens.
    SwipeRefresh(
        state = SwipeRefreshState(isRefreshing = sectionFeedState is SectionFeedState),
        onRefresh = {
            listener.onSwipeRefresh()
            onRefresh?.invoke()
        },
        modifier = modifier,
        swipeEnabled = onRefresh != null
    ) {
        // loadMore is passed on as onLoadMore, leaving SectionContent to decide when to ask for
        // more rows.
        SectionContent(
            sectionFeedState = sectionFeedState,
            items = dataListState,
            videoState = videoState,
            listener = listener,
            extras = extras,
            onLoadMore = loadMore,
            onBack = onBack
        )
    }
}

/**
 * A 68dp full-width header card showing a section's name, with the whole card tappable.
 */
@Composable
fun SectionItemHeader(
    sectionItem: SectionItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // RoundedCornerShape(0) means 0% rounding, so the corners are square; the 4dp elevation gives
    // a shadow against a background of the same colour.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .height(68.dp),
        shape = RoundedCornerShape(0),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.background),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The clickable box fills the card, so a tap anywhere in the 68dp area calls onClick, not
        // only a tap on the text.
        Box(
            Modifier
                .fillMaxSize()
                .clickable(onClick = onClick),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(text = sectionItem.name)
        }
    }
}
