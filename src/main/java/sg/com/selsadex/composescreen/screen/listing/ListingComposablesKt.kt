/*
 * Draws the app's feed screens in Compose. FeedListing lays out a mixed list of ComposeCardType
 * entries in a LazyColumn. It sends section-feed rows (FeedListingData) to a shared row renderer
 * and every other entry to ComposeCardContent, which picks the card composable for each type and
 * routes all its clicks into the one CardCallbacks. The AutoplayState is passed down unchanged to
 * the video cards. PortraitVideoListing keeps only portrait videos, shows one per page in a
 * VerticalPager and reports each new current page through onVideoSelected. Both listings pass
 * their scroll state to OnBottomReached so that a callback can run when the end of the content
 * comes into view.
 */
@file:JvmName("ListingComposablesKt")

package sg.com.selsadex.composescreen.screen.listing

import ads.AdsCard
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import app.models.tm.FeedListingData
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.content.PodcastData2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.models.tm.AutoplayState
import cards.renderCard
import app.content.AdsSection
import cardtype.ComposeCardType
import cardtype.ContainerSection
import app.content.FeaturedSection
import app.content.HorizontalThumbnailSection
import app.content.MenuItemSection
import app.content.PortraitVideoSection
import app.content.RankedSection
import cardtype.SectionItemSection
import cardtype.SectionTitleData
import app.content.SectionTitleSection
import app.content.StackedSwipeCardSection
import app.content.StandardSection
import app.content.StoriesSection
import app.content.UnknownContent
import container.ContainerCard
import featured.FeaturedStoryCard
import kotlinx.coroutines.flow.filter
import kotlin.math.max
import app.card.CardCallbacks
import menu.MenuItemLayout
import app.database2.VideoPlaybackListener
import sg.com.selsadex.composescreen.card.compose.PortraitPreviewVideoCard
import sg.com.selsadex.composescreen.card.compose.PortraitFullVideoCard
import app.content.ContentData
import sg.com.selsadex.composescreen.card.compose.RankedCard
import sg.com.selsadex.composescreen.card.compose.defaultCard
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.utils.OnBottomReached
import stories.StoryCard
import app.util5.SummaryImages.renderSummaryText
import app.theme.AppTheme.LocalSpacing

@Composable
fun FeedListing(
    feedData: List<ComposeCardType>,
    videoState: AutoplayState,
    cardListener: CardCallbacks,
    modifier: Modifier = Modifier,
    playlistItems: List<ComposeCardType>,
    onLoadMore: () -> Unit,
    onPlaylistAction: () -> Unit
) {
    // Created here rather than inside the LazyColumn, so the same state drives both the list and
    // the end-of-list check below.
    val listState = rememberLazyListState()
    // The feed as this composition sees it (the list grows in place when a page is added), so that each row's
    // index among the section feed's rows (FeedListingData, drawn by their container kind) stays valid.
    val feed = feedData.toList()
    // Only FeedListingData entries, in feed order; the row renderer receives a row's position in
    // this list, not its position in the whole feed.
    val rows = feed.filterIsInstance<FeedListingData>()
    // Rebuilt on each recomposition from the current rows, the PodcastData2 entries of
    // playlistItems (other playlist types are dropped) and the shared callbacks and video state.
    val rowRenderer = CompactListingItemRenderer(rows, onPlaylistAction, cardListener, playlistItems.filterIsInstance<PodcastData2>(), videoState)

    LazyColumn(
        modifier = modifier
            .fillMaxWidth(),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Items get no key, so the list tracks them by position. Example: for [title, row A,
        // standard, row B], row A reaches the renderer as 0 and row B as 1 (indexOf gives the
        // first equal row), while the title gets startIndex 0 and the standard card startIndex 2.
        itemsIndexed(feed) { index, composeCardType ->
            if (composeCardType is FeedListingData) rowRenderer(this, rows.indexOf(composeCardType), currentComposer, 0)
            else ComposeCardContent(
                composeCardType = composeCardType,
                cardListener = cardListener,
                startIndex = index,
                videoState = videoState
            )
        }
    }

    // Uses the default buffer of 0, so onLoadMore runs only once the last feed item is visible; keyed on the rows,
    // so a new feed (another section, a page added) whose end is still in view asks again.
    key(feed) {
        OnBottomReached(
            listState = listState,
            onBottomReached = { onLoadMore() }
        )
    }
}

/**
 * Forwards every argument unchanged to FeedListing, so both take the same parameters and produce
 * the same list.
 */
@Composable
fun FeedListingDefault(
    feedData: List<ComposeCardType>,
    videoState: AutoplayState,
    cardListener: CardCallbacks,
    modifier: Modifier = Modifier, // This modifier applies to the whole FeedListing
    playlistItems: List<ComposeCardType>,
    onLoadMore: () -> Unit,
    onPlaylistAction: () -> Unit
) {
    FeedListing(
        feedData = feedData,
        videoState = videoState,
        cardListener = cardListener,
        modifier = modifier, // Pass modifier to FeedListing
        playlistItems = playlistItems,
        onLoadMore =  onLoadMore,
        onPlaylistAction = onPlaylistAction
    )
}

/**
 * Chooses the card for one feed entry by its runtime type. The caller's modifier sizes and pads
 * the card, and cardListener receives every click. startIndex is used only by RankedSection, where
 * it becomes the rank, and it is passed unchanged to the cards of a FeedListingData row. A type
 * that no branch matches draws nothing.
 */
@Composable
fun ComposeCardContent(
    composeCardType: ComposeCardType,
    cardListener: CardCallbacks,
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    videoState: AutoplayState,
) {
    val configuration = LocalConfiguration.current
    // Screen width in dp from the current configuration; the thumbnail, menu and story branches
    // size their cards as fractions of it.
    val screenWidth = configuration.screenWidthDp

    when (composeCardType) {
        is AdsSection -> {
            AdsCard(
                adContent = composeCardType.data,
                modifier = modifier.fillMaxWidth(),
                content = { item -> renderCard(cardItem = item, cardListener = cardListener, modifier = Modifier) }
            )
        }
        is SectionTitleSection -> {
            // Padding comes before clickable, so the top spacing is not part of the clickable
            // area.
            val sectionTitleModifier = modifier
                .padding(top = LocalSpacing.current.dimension22.dp)
                .clickable { cardListener.onInPlatformLinkClick(composeCardType.data) }
            SectionTitleRow(composeCardType.data, sectionTitleModifier)
        }
        is HorizontalThumbnailSection -> {
            // On a 360 dp wide screen this is 252 dp, and aspectRatio(0.63f) (width over height)
            // then gives a height of 400 dp.
            val thumbnailWidth = 0.7f * screenWidth
            val horizontalThumbModifier = modifier
                .clickable { cardListener.onCardClick(composeCardType) }
                .width(thumbnailWidth.dp)
                .aspectRatio(0.63f)
            HorizontalThumbnailCard(
                composeCardType.data,
                horizontalThumbModifier,
                { cardListener.onInPlatformLinkClick(it) },
                { cardListener.onLinkClick(it) }
            )
        }
        is FeaturedSection -> {
            val item = composeCardType.data
            val featuredModifier = modifier
                .padding(top = LocalSpacing.current.dimension20.dp)
                .clickable { cardListener.onLinkClick(item) }
                .fillMaxWidth()
            FeaturedStoryCard(
                cardItem = item,
                modifier = featuredModifier,
                onDataLabelClick = { cardListener.onInPlatformLinkClick(it) },
                onImageClick = { cardListener.onLinkClick(it) },
                onCommentClick = { cardListener.onInPlatformLinkClick(it) },
                onShareClick = { cardListener.onLinkClick(it) }
            )
        }
        is StandardSection -> {
            // clickable is applied before the top padding, so the 16 dp gap above the card is
            // clickable too; the ranked and stacked-swipe cards use the same order.
            val standardModifier = modifier
                .clickable { cardListener.onCardClick(composeCardType) }
                .fillMaxWidth()
                .padding(top = 16.dp)
            renderCard(
                cardItem = composeCardType.data,
                cardListener = cardListener,
                modifier = standardModifier
            )
        }
        is MenuItemSection -> {
            // Same 70% width as the horizontal thumbnail but with a ratio of 0.74, so a 360 dp
            // screen gives a card of 252 by about 341 dp.
            val menuModifier = modifier
                .width((0.7f * screenWidth).dp)
                .aspectRatio(0.74f)
                .clickable { cardListener.onCardClick(composeCardType) }
            MenuItemLayout(
                model = composeCardType.data,
                modifier = menuModifier,
                onItemClick = { cardListener.onLinkClick(it) },
                onSaveClick = { cardListener.onSaveDeleteSuccess(it) }
            )
        }
        is PortraitVideoSection -> {
            val portraitModifier = modifier
                .fillMaxWidth()
                .aspectRatio(0.7f)
                .clickable { cardListener.onCardClick(composeCardType) }
            PortraitPreviewVideoCard(
                contentData = composeCardType.data,
                modifier = portraitModifier,
                autoPlayModel = videoState,
                setPlayUrl1 = { cardListener.onSaveDeleteSuccess(it) },
                onPlayBackNotification = { cardListener.onLinkClick(it) }
            )
        }
        is StoriesSection -> {
            // On a 360 dp screen, 0.384 of the width is about 138 dp, and the 0.7 ratio makes the
            // card about 198 dp tall.
            val storiesModifier = modifier
                .width((0.384f * screenWidth).dp)
                .aspectRatio(0.7f)
                .clickable { cardListener.onCardClick(composeCardType) }
            StoryCard(
                cardItem = composeCardType.data,
                modifier = storiesModifier
            )
        }
        is RankedSection -> {
            val rankedModifier = modifier
                .clickable { cardListener.onCardClick(composeCardType) }
                .fillMaxWidth()
                .padding(top = 16.dp)
            // rank is the entry's startIndex as given; when FeedListing draws the entry, that is
            // its position in the whole feed, not its position among ranked cards.
            RankedCard(
                contentData = composeCardType.data,
                modifier = rankedModifier,
                rank = startIndex,
                startBlock = { cardListener.onLinkClick(it) },
                endBlock = { cardListener.onCommentClick(it) }
            )
        }
        is SectionItemSection -> {
            SectionItemRow(
                composeCardType.data,
                Modifier,
                { cardListener.onLinkClick(it) }
            )
        }
        is StackedSwipeCardSection -> {
            val stackedModifier = modifier
                .clickable { cardListener.onCardClick(composeCardType) }
                .fillMaxWidth()
                .padding(top = 16.dp)
            defaultCard(
                cardItem = composeCardType.data,
                modifier = stackedModifier,
                onLinkClick = { cardListener.onLinkClick(it) },
                onRevealResultClick = { cardListener.onRevealResultClick(it) },
                onParticipate = { cardListener.onParticipateClick(it) },
                onSaveDeleteAction = { cardListener.onSaveDeleteSuccess(it) }
            )
        }
        is UnknownContent -> {
            renderSummaryText(
                item = composeCardType.data,
                modifier = modifier.clickable { cardListener.onCardClick(composeCardType) }
            )
        }
        // A row of the section feed (the view model's FeedListingData): its container's cards in order.
        is FeedListingData -> Column(modifier = modifier.fillMaxWidth()) {
            // Each nested card is drawn by a recursive call with a fresh Modifier, so the row's
            // modifier applies only to the Column, and every child receives the row's startIndex.
            composeCardType.container.cards.forEach { card ->
                ComposeCardContent(card, cardListener, Modifier, startIndex, videoState)
            }
        }
        is ContainerSection -> {
            // The container's inner items are drawn through renderCard with the same listener, so
            // their clicks reach cardListener just as top-level cards do.
            ContainerCard(
                cardItem = composeCardType.data,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                content = { item -> renderCard(cardItem = item, cardListener = cardListener, modifier = Modifier) }
            )
        }
    }
}


/**
 * Draws a section title with the same top spacing and click handling as the SectionTitleSection
 * branch of ComposeCardContent, for callers that hold the SectionTitleData directly.
 */
@Composable
fun SectionTitle(
    sectionTitleData: SectionTitleData,
    cardListener: CardCallbacks,
    modifier: Modifier = Modifier,
) {
    SectionTitleRow(
        sectionTitleData,
        modifier
            .padding(
                top = LocalSpacing.current.dimension22.dp
            )
            .clickable {
                cardListener.onInPlatformLinkClick(sectionTitleData)
            }
    )
}

@Composable
fun OnBottomReached(
    listState: LazyListState,
    buffer: Int = 0,
    onBottomReached: () -> Unit
) {
    // True once the last visible item is within `buffer` items of the end of the list.
    val shouldLoadMore = remember {
        // Reads layoutInfo, so it recomputes on every layout pass, but readers are notified only
        // when the Boolean result changes.
        derivedStateOf {
            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf false
            // Example: with 20 items and buffer 0, this turns true once index 19 is visible; with
            // buffer 2, once index 17 is. An empty list has no visible items, so it stays false.
            lastVisibleItem.index >= listState.layoutInfo.totalItemsCount - 1 - buffer
        }
    }

    // The effect outlives recompositions, so it calls the latest callback (e.g. of the section now in front).
    val currentOnBottomReached by rememberUpdatedState(onBottomReached)
    // Keyed on the remembered state object, which does not change, so the collector starts once
    // and runs until this composable leaves the composition.
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow emits only when the value differs from the last one. With the filter, the
        // callback therefore fires once per false-to-true change, not on every frame the end is
        // visible; scrolling away and back fires it again.
        snapshotFlow { shouldLoadMore.value }
            .filter { it }
            .collect { currentOnBottomReached() }
    }
}


@Composable
fun PortraitVideoListing(
    feedData: List<ComposeCardType>,
    videoState: AutoplayState,
    selectedVideo: VideoData,
    playbackListener: VideoPlaybackListener,
    modifier: Modifier = Modifier,
    onShare: () -> Unit,
    onVideoSelected: (VideoData) -> Unit,
) {
    // Only portrait video sections whose video list is neither null nor empty become pages, in
    // feed order; the !! uses below rely on this filter.
    val videoList = feedData
        .asSequence()
        .filterIsInstance<PortraitVideoSection>()
        .filter { !it.data.videos.isNullOrEmpty() }
        .map { it.data }
        .toList()

    // This is -1 when no page starts with the selected video; max(0, …) below then opens the pager
    // on the first page.
    val initialIndex = videoList.indexOfFirst {
        it.videos!!.first().id == selectedVideo.id
    }
    val pageCount = videoList.size

    // Starts at -1 so the first page shown is always reported. Because it is saveable, it survives
    // recreation, so the restored page is not reported a second time.
    val lastSelectedPage = rememberSaveable { mutableIntStateOf(-1) }

    if (videoList.isNotEmpty()) {
        val pagerState = rememberPagerState(
            initialPage = max(0, initialIndex),
            pageCount = { pageCount }
        )

        // Relaunched each time the current page changes. Example: if the selected video heads the
        // third entry, initialIndex is 2 and the pager opens there. Since 2 differs from -1,
        // lastSelectedPage becomes 2 and onVideoSelected receives that page's first video.
        LaunchedEffect(pagerState.currentPage) {
            val page = pagerState.currentPage
            if (lastSelectedPage.intValue != page) {
                lastSelectedPage.intValue = page
                onVideoSelected(videoList[page].videos!!.first())
            }
        }

        // Each page plays the first video of its entry. isCurrentPage is true only for the pager's
        // current page, and all pages share videoState and playbackListener.
        VerticalPager(
            state = pagerState,
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) { position ->
            PortraitFullVideoCard(
                content = videoList[position],
                videoData = videoList[position].videos!!.first(),
                listener = playbackListener,
                isCurrentPage = pagerState.currentPage == position,
                videoState = videoState,
            )
        }

        // Placed inside the non-empty branch because the pager state exists only there; the pager
        // state and onShare go to OnBottomReached with a buffer of 0.
        OnBottomReached(pagerState, 0) { onShare() }
    }
}

/** The section's videos (ContentData names them video). */
private val ContentData.videos get() = video
