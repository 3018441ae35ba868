/*
 * Renders the discover widget listing: a vertical pager of widget categories, repeated many times,
 * where each category is a horizontal carousel of cards shown over a themed background and under a
 * title header. WidgetListingContainer owns the PagerState and maps the current page back to a
 * category index. That category supplies the background image, the header text and the card height
 * that WidgetPagerSlot uses to size its padding and spacing. Each page flows through
 * WidgetCategoryPage into WidgetPager, and WidgetCard picks the composable for each card from the
 * item's runtime type. Card taps open the widget detail screen with the category and card index,
 * while swipe and dismiss events go up through callbacks.
 */
@file:JvmName("WidgetListingComponents")

package sg.com.selsadex.composescreen.screen.discover.widgetlisting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import theme.LocalAppColors
import theme.appTypography

import coil.compose.AsyncImage

import kotlin.math.abs

import sg.com.selsadex.composescreen.R
import sg.com.selsadex.composescreen.component.widget.HoroscopeEntrypointContent
import sg.com.selsadex.composescreen.component.widget.WidgetCardContainer
import sg.com.selsadex.composescreen.component.widget.WidgetCarousel
import sg.com.selsadex.composescreen.component.widget.WidgetImageCard
import sg.com.selsadex.composescreen.component.widget.TrendIcon
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.navigateToWidgetDetail
import sg.com.selsadex.composescreen.utils.wrapIndex
import sg.com.selsadex.platform.android.commonutil.screen.isLandscape
import sg.com.selsadex.platform.android.commonutil.screen.windowSizeInfo
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl

import sizeclass.ScreenSizeClass

import app.feed.model.CurrencyItem
import app.feed.model.EventItem
import app.feed.model.GoldItem
import app.feed.model.HoroscopeItem
import app.feed.model.MovieItem
import app.feed.model.RemedyItem
import app.feed.model.WidgetCardItem
import app.feed.model.WidgetCardStyle
import app.feed.model.WidgetCategoryCard

import widgetsize.cardHeight
import widgetsize.cardWidth

/**
 * Currency card: a tap on the card body calls onItemClick, but only a tap on the image calls
 * onItemDismiss, and it always passes true.
 */
@Composable
fun CurrencyCard(
    widgetCardItem: CurrencyItem,
    cardStyle: WidgetCardStyle,
    modifier: Modifier,
    onItemClick: () -> Unit,
    onItemDismiss: (Boolean) -> Unit,
) {
    WidgetCardContainer(
        cardStyle.style,
        modifier,
        LocalAppColors.current.widget.cardBackground,
        onClick = onItemClick,
    ) {
        // The clickable modifier goes on the image rather than the container, so dismissing needs
        // a tap on the picture itself.
        CurrencyCardImage(widgetCardItem, Modifier.clickable { onItemDismiss(true) })
    }
}

@Composable
fun CurrencyCardImage(
    widgetCardItem: CurrencyItem,
    modifier: Modifier
) {
    // The error drawable serves both for a failed load and for a null URL (fallback).
    AsyncImage(
        model = widgetCardItem.image.url,
        contentDescription = null,
        placeholder = painterResource(id = R.drawable.hscn_placeholder),
        error = painterResource(id = R.drawable.hscn_image_error),
        fallback = painterResource(id = R.drawable.hscn_image_error),
        alignment = Alignment.BottomCenter,
        modifier = modifier.testTag("IMAGE_VIEW"),
    )
}

/**
 * Gold card with a text block above an optional image; the image, and with it the only dismiss
 * target, appears only when goldRate is non-null.
 */
@Composable
fun GoldCard(
    widgetCardItem: GoldItem,
    cardStyle: WidgetCardStyle,
    modifier: Modifier,
    onItemClick: () -> Unit,
    onItemDismiss: (Boolean) -> Unit,
) {
    // This is read once per composition; a later change in goldRate shows or hides the image on
    // the next recomposition.
    val hasGoldRate = widgetCardItem.goldRate != null
    WidgetCardContainer(
        cardStyle.style,
        modifier,
        LocalAppColors.current.widget.cardBackground,
        onClick = onItemClick,
    ) {
        GoldCardContent(widgetCardItem, Modifier)
        if (hasGoldRate) {
            GoldCardIcon(widgetCardItem, Modifier.clickable { onItemDismiss(true) })
        }
    }
}

/**
 * Row with an optional trend icon followed by the title text; the icon is skipped when mIconButton
 * is null.
 */
@Composable
fun GoldCardHeader(
    widgetCardItem: GoldItem,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val mWidgetCardHeader = widgetCardItem.mWidgetCardHeader
        mWidgetCardHeader.mIconButton?.let {
            TrendIcon(it, Modifier.testTag("ICON_BUTTON_").padding(end = 8.dp), 16.dp)
        }
        val mTitle = mWidgetCardHeader.mTitle
        // The shown text and its test tag are the same concatenation of title and
        // titleDescription, so tests find the header by its visible text.
        Text(
            text = mTitle.title + mTitle.titleDescription,
            modifier = Modifier.testTag("TEXT_" + mTitle.title + mTitle.titleDescription),
            style = appTypography().headlineMedium.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}

@Composable
fun GoldCardIcon(
    widgetCardItem: GoldItem,
    modifier: Modifier
) {
    // FillWidth scales the image to the card width, and BottomCenter anchors any overflow to the
    // bottom edge.
    AsyncImage(
        model = widgetCardItem.image.url,
        contentDescription = null,
        placeholder = painterResource(id = R.drawable.hscn_placeholder),
        error = painterResource(id = R.drawable.hscn_image_error),
        fallback = painterResource(id = R.drawable.hscn_image_error),
        alignment = Alignment.BottomCenter,
        contentScale = ContentScale.FillWidth,
        modifier = modifier
            .testTag("IMAGE_VIEW")
            .padding(top = 10.dp),
    )
}

/**
 * Stacks the header over the item title, both centred horizontally; the 20dp bottom padding
 * separates this text from the optional image below it in GoldCard.
 */
@Composable
fun GoldCardContent(
    widgetCardItem: GoldItem,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GoldCardHeader(widgetCardItem, Modifier.padding(bottom = 3.dp))
        Text(
            text = widgetCardItem.title,
            modifier = Modifier
                .testTag("TEXT_${widgetCardItem.title}")
                .padding(bottom = 20.dp),
            style = appTypography().labelMedium
        )
    }
}

/**
 * Horoscope card on a transparent container with a drawable background; it takes no dismiss
 * callback.
 */
@Composable
fun HoroscopeCard(
    widgetCardItem: HoroscopeItem,
    cardStyle: WidgetCardStyle,
    modifier: Modifier,
    onItemClick: () -> Unit
) {
    WidgetCardContainer(
        cardStyle.style,
        modifier,
        Color.Transparent,
        R.drawable.hscn_bg_horoscope_widget,
        onClick = onItemClick,
    ) {
        HoroscopeEntrypointContent(widgetCardItem)
    }
}

@Composable
fun MovieCard(
    widgetCardItem: MovieItem,
    cardStyle: WidgetCardStyle,
    modifier: Modifier,
    onItemClick: () -> Unit
) {
    val image = widgetCardItem.image
    // Prefers primaryUrl and falls back to secondaryUrl; when the image is null, or both URLs are
    // null, WidgetImageCard receives null.
    val imageUrl = image?.primaryUrl ?: image?.secondaryUrl
    WidgetImageCard(
        cardStyle.style,
        widgetCardItem.title,
        widgetCardItem.description,
        modifier,
        onItemClick,
        imageUrl,
    )
}

/**
 * Same layout as RemedyCard; only the item type differs.
 */
@Composable
fun EventCard(
    widgetCardItem: EventItem,
    cardStyle: WidgetCardStyle,
    modifier: Modifier,
    onItemClick: () -> Unit
) {
    WidgetImageCard(
        cardStyle.style,
        widgetCardItem.title,
        widgetCardItem.description,
        modifier,
        onItemClick,
        widgetCardItem.image.url,
    )
}

@Composable
fun RemedyCard(
    widgetCardItem: RemedyItem,
    cardStyle: WidgetCardStyle,
    modifier: Modifier,
    onItemClick: () -> Unit
) {
    WidgetImageCard(
        cardStyle.style,
        widgetCardItem.title,
        widgetCardItem.description,
        modifier,
        onItemClick,
        widgetCardItem.image.url,
    )
}

/**
 * JvmName gives the JVM method a different name while Kotlin callers still use BackgroundImage.
 */
@Composable
@JvmName("ListingBackground")
fun BackgroundImage(
    modifier: Modifier,
    url: BackgroundImageUrl?
) {
    // The light or dark URL is chosen from the system theme and not the app theme, and a null
    // BackgroundImageUrl yields a null model.
    AsyncImage(
        model = if (isSystemInDarkTheme()) url?.dark else url?.light,
        contentDescription = null,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
        modifier = modifier,
    )
}

/**
 * Dispatches on the item's runtime type and adds a per-type test tag; an item matching none of the
 * six branches renders nothing.
 */
@Composable
fun WidgetCard(
    widgetCardItem: WidgetCardItem,
    cardStyle: WidgetCardStyle,
    modifier: Modifier,
    onItemClick: () -> Unit,
    onItemDismiss: (Boolean) -> Unit,
) {
    // Only the gold and currency branches forward onItemDismiss; the other kinds cannot be
    // dismissed from here.
    when (widgetCardItem) {
        is GoldItem -> GoldCard(
            widgetCardItem,
            cardStyle,
            modifier.testTag("GOLD_CARD"),
            onItemClick,
            onItemDismiss
        )

        is CurrencyItem -> CurrencyCard(
            widgetCardItem,
            cardStyle,
            modifier.testTag("CURRENCY_CARD"),
            onItemClick,
            onItemDismiss
        )

        is HoroscopeItem -> HoroscopeCard(
            widgetCardItem,
            cardStyle,
            modifier.testTag("HOROSCOPE_CARD"),
            onItemClick
        )

        is MovieItem -> MovieCard(
            widgetCardItem,
            cardStyle,
            modifier.testTag("MOVIE_CARD"),
            onItemClick
        )

        is EventItem -> EventCard(
            widgetCardItem,
            cardStyle,
            modifier.testTag("EVENT_CARD"),
            onItemClick
        )

        is RemedyItem -> RemedyCard(
            widgetCardItem,
            cardStyle,
            modifier.testTag("REMEDY_CARD"),
            onItemClick
        )
    }
}

/**
 * Shows a category's cards. Exactly one card is drawn on its own, and any other count goes into a
 * WidgetCarousel.
 */
@Composable
fun WidgetPager(
    mSecondaryWidgetCardsItem: List<WidgetCardItem>,
    cardStyle: WidgetCardStyle,
    modifier: Modifier,
    onItemClick: () -> Unit,
    onItemSelected: (Int) -> Unit,
    onItemDismiss: (Boolean) -> Unit,
    sendOnSwipeAnalytics: (WidgetCardItem) -> Unit
) {
    // In landscape, cards are drawn at 90% size. graphicsLayer scales only at draw time, so layout
    // size and spacing stay unscaled.
    val pagerScaleFactor = if (isLandscape()) 0.9f else 1.0f
    // In the single-card branch the incoming onItemClick is never called; a tap calls
    // onItemSelected(0) instead.
    if (mSecondaryWidgetCardsItem.size == 1) {
        WidgetCard(
            widgetCardItem = mSecondaryWidgetCardsItem.first(),
            cardStyle = cardStyle,
            modifier = modifier
                .testTag("HORIZONTAL_PAGER_${mSecondaryWidgetCardsItem.size}")
                .graphicsLayer {
                    scaleX = pagerScaleFactor
                    scaleY = pagerScaleFactor
                },
            onItemClick = { onItemSelected(0) },
            onItemDismiss = onItemDismiss
        )
    } else {
        // Remembers the last page reported so a swipe is only tracked once.
        val lastSwipedPage = rememberSaveable { mutableIntStateOf(0) }
        // The carousel gets each item's hashCode as its key, the outer onItemClick, and a
        // page-change callback that sends analytics only when the page differs from the last one
        // reported.
        WidgetCarousel(
            cardWidth(cardStyle.style),
            mSecondaryWidgetCardsItem.size,
            modifier.testTag("HORIZONTAL_PAGER_${mSecondaryWidgetCardsItem.size}"),
            { index -> mSecondaryWidgetCardsItem[index].hashCode() },
            onItemClick,
            { page ->
                if (lastSwipedPage.intValue != page) {
                    // The saved page starts at 0, so the first card is never reported on entry.
                    // For example, the page sequence 0, 1, 1, 0 reports cards 1 and 0 once each.
                    lastSwipedPage.intValue = page
                    sendOnSwipeAnalytics(mSecondaryWidgetCardsItem[page])
                }
            },
        ) { page ->
            WidgetCard(
                widgetCardItem = mSecondaryWidgetCardsItem[page],
                cardStyle = cardStyle,
                modifier = Modifier.graphicsLayer {
                    scaleX = pagerScaleFactor
                    scaleY = pagerScaleFactor
                },
                onItemClick = { onItemSelected(page) },
                onItemDismiss = onItemDismiss
            )
        }
    }
}

/**
 * Binds one category to WidgetPager and turns a selected card index into navigation to the detail
 * screen for that category and index.
 */
@Composable
fun WidgetCategoryPage(
    navController: NavController,
    widgetCategoryCard: WidgetCategoryCard,
    modifier: Modifier,
    onItemClick: () -> Unit,
    onItemDismiss: (Boolean) -> Unit,
    sendOnSwipeAnalytics: (WidgetCardItem) -> Unit
) {
    WidgetPager(
        widgetCategoryCard.mSecondaryWidgetCardsItem,
        widgetCategoryCard.mPrimaryWidgetCardStyle,
        modifier,
        onItemClick,
        { index -> navController.navigateToWidgetDetail(widgetCategoryCard, index) },
        onItemDismiss,
        sendOnSwipeAnalytics,
    )
}

/**
 * The vertical pager of categories; the padding and spacing are derived from the screen height and
 * the height of the card currently shown.
 */
@Composable
fun WidgetPagerSlot(
    navController: NavController,
    mSecondaryWidgetCategoryCard: ArrayList<WidgetCategoryCard>,
    selectedCategory: Boolean,
    pagerState: PagerState,
    modifier: Modifier,
    currentIndex: Int,
    onItemDismiss: (Boolean) -> Unit,
    sendOnSwipeAnalytics: (WidgetCardItem) -> Unit
) {
    // An empty list draws nothing, so the modulo and the indexing below never run with a size of
    // 0.
    if (mSecondaryWidgetCategoryCard.isNotEmpty()) {
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        // currentIndex must be a valid index into the list, because it is read with a plain [] and
        // not getOrNull.
        val currentCardHeight =
            cardHeight(mSecondaryWidgetCategoryCard[currentIndex].mPrimaryWidgetCardStyle.style)
        val headerHeight = screenHeightDp / 20
        // Integer division on dp values. For example, an 800dp screen gives a header of 40 and,
        // when selectedCategory is true, a top bar of 21.
        val topBarHeight = if (selectedCategory) screenHeightDp / 37 else 0
        // Space left above and below the current card once the header is taken off.
        val verticalPadding =
            (abs(screenHeightDp - currentCardHeight) / 2 - headerHeight - topBarHeight).coerceAtLeast(0f)
        // With an 800dp screen and a card height of 400: 400 / 2 − 40 − 21 = 139 padding, so
        // spacing is 0.6 × 139 = 83.4 in portrait or 41.7 in landscape.
        val pageSpacing = abs((if (isLandscape()) 0.3 else 0.6) * verticalPadding)
        val pageCount = mSecondaryWidgetCategoryCard.size

        // Keeps one page composed beyond the viewport on each side, so neighbouring categories are
        // ready before they scroll in.
        VerticalPager(
            state = pagerState,
            modifier = modifier,
            contentPadding = PaddingValues(vertical = verticalPadding.dp),
            beyondViewportPageCount = 1,
            pageSpacing = pageSpacing.toFloat().dp,
        ) { page ->
            WidgetCategoryPage(
                navController = navController,
                widgetCategoryCard = mSecondaryWidgetCategoryCard[page % pageCount],
                modifier = Modifier,
                onItemClick = { },
                onItemDismiss = onItemDismiss,
                sendOnSwipeAnalytics = sendOnSwipeAnalytics,
            )
        }
    }
}

/**
 * Top-level listing: the background, the category pager and the header are stacked in a Box, in
 * that order, so the header draws above the cards.
 */
@Composable
fun WidgetListingContainer(
    navController: NavController,
    mSecondaryWidgetCategoryCard: ArrayList<WidgetCategoryCard>,
    selectedCategory: Boolean,
    modifier: Modifier,
    onItemDismiss: (Boolean) -> Unit,
    onPageSettled: (Int) -> Unit,
    sendOnSwipeAnalytics: (WidgetCardItem) -> Unit,
) {
    // The categories are repeated so the pager can start in the middle and scroll both ways.
    val pageMultiplier = 20
    // With 3 categories the pager has 60 pages and starts at page 30, leaving 30 pages to scroll
    // in each direction.
    val pagerHeight = mSecondaryWidgetCategoryCard.size * pageMultiplier
    val pagerOffset = pagerHeight / 2
    // initialPage is used only when the state is first created; after that the pager keeps its own
    // current page.
    val pagerState = rememberPagerState(initialPage = pagerOffset) { pagerHeight }
    // wrapIndex gets the same offset, size and multiplier that built the pager, so that a
    // repeated page maps back to a category index. All four must stay in step.
    val currentTab = wrapIndex(
        pagerState.currentPage,
        pagerOffset,
        mSecondaryWidgetCategoryCard.size,
        pageMultiplier
    )
    // getOrNull makes an out-of-range result give null: the background then gets a null URL and
    // the header is skipped, while WidgetPagerSlot indexes its list directly.
    val currentWidgetCategoryCard = mSecondaryWidgetCategoryCard.getOrNull(currentTab)
    val cardStyle = currentWidgetCategoryCard?.mPrimaryWidgetCardStyle

    // Keyed on Unit, so this starts once while the composable is in composition. snapshotFlow
    // emits the current page at start and again on each change, and each page is turned into a
    // category index before onPageSettled is called.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onPageSettled(
                wrapIndex(page, pagerOffset, mSecondaryWidgetCategoryCard.size, pageMultiplier)
            )
        }
    }

    Box(
        modifier = modifier
            .testTag("WIDGET_LISTING_CONTAINER")
            .fillMaxSize()
    ) {
        // The background follows the current category's style, so it switches as soon as
        // currentPage changes.
        BackgroundImage(
            modifier = Modifier
                .testTag("IMAGE_VIEW")
                .fillMaxSize(),
            url = cardStyle?.backgroundImageUrl
        )

        WidgetPagerSlot(
            navController = navController,
            mSecondaryWidgetCategoryCard = mSecondaryWidgetCategoryCard,
            selectedCategory = selectedCategory,
            pagerState = pagerState,
            modifier = Modifier,
            currentIndex = currentTab,
            onItemDismiss = onItemDismiss,
            sendOnSwipeAnalytics = sendOnSwipeAnalytics
        )

        // The header is drawn only when a current category exists.
        if (currentWidgetCategoryCard != null) {
            val header = currentWidgetCategoryCard.header
            WidgetHeader(
                title = header.title,
                titleDescription = header.description,
                headerHeightFactor = cardHeight(currentWidgetCategoryCard.mPrimaryWidgetCardStyle.style),
                modifier = Modifier.testTag("WIDGET_HEADER"),
            )
        }
    }
}

/**
 * A centred title with an optional description. The bottom padding lifts the text block above the
 * card so it does not overlap it.
 */
@Composable
fun WidgetHeader(
    title: String,
    titleDescription: String?,
    headerHeightFactor: Float,
    modifier: Modifier
) {
    val bottomSpacing = 20.dp
    // Landscape uses a scale of 1, the size class ScreenSizeClass(0) uses 1.2, and all other size
    // classes use 1.1.
    val heightScale = if (isLandscape()) {
        1f
    } else if (windowSizeInfo().sizeClass == ScreenSizeClass(0)) {
        1.2f
    } else {
        1.1f
    }
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .padding(bottom = (heightScale * headerHeightFactor).dp + bottomSpacing)
    ) {
        Text(
            text = title,
            modifier = Modifier.testTag("TITLE_$title"),
            style = appTypography().headlineMedium.copy(
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold
            )
        )

        // When the description is null the title is the only line, so the column centres just the
        // title.
        if (titleDescription != null) {
            Text(
                text = titleDescription,
                modifier = Modifier.testTag("TEXT_$titleDescription"),
                style = appTypography().labelSmall
            )
        }
    }
}
