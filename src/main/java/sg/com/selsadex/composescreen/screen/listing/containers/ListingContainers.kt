/*
 * Lays out groups of cards on a listing screen. Most of the containers draw an optional header and
 * then pass cards with an index to the caller's content lambda, so drawing the cards is left to
 * the caller. The swipeable container is the only one that holds state: a saved page number, a
 * drag offset that follows horizontal drags and returns to zero, and a window of up to three cards
 * taken by sublistAround. Each card in that window is wrapped by animateSwipeHint, with a slide
 * distance from cardStackOffset, and is numbered through withPosition. Below the window,
 * drawPageIndicators draws one dot for every card in the whole group.
 */
@file:JvmName("ListingContainersKt")

package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.content.CardParseResult
import app.content.StackedSwipeCardSection
import cardgroup.FeatureCardGroup
import cardgroup.ListCardGroup
import cardgroup.SingleCardGroup
import cardgroup.StackCardGroup
import cardgroup.SwipeableCardGroup
import cardgroup.TitleCardGroup
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import listener.CardListener
import logging.Logger
import sg.com.selsadex.composescreen.screen.listing.ContainerHeader
import sg.com.selsadex.platform.android.commonutil.screen.dpToPx
import app.theme.AppTheme
import theme.LocalAppColors
import theme.LocalAppDimensions

/**
 * Draws one page indicator per card; the indicator of the current page is wider.
 *
 * @param [childList] List of card children
 * @param [positionPage] CurrentPage position
 * */
@Composable
fun drawPageIndicators(childList: List<CardParseResult>, positionPage: Int) {
    // All indicators share one colour, so only width and shape mark the selected page; a
    // positionPage outside 0 until size leaves no indicator selected.
    childList.forEachIndexed { index, _ ->
        val selected = positionPage == index
        // The horizontal padding sits on every dot, so the gap between two neighbouring dots is
        // twice indicatorSpacing.
        Box(
            modifier = Modifier
                .padding(horizontal = LocalAppDimensions.current.indicatorSpacing)
                .size(width = (if (selected) 18.dp else 8.dp), height = 8.dp)
                .clip(if (selected) RoundedCornerShape(8.dp) else CircleShape)
                .background(LocalAppColors.current.greyOne)
        )
    }
}

/**
 * Shows or hides content with a horizontal slide chosen by the ordinal of direction. Ordinals 0
 * and 2 make the content visible, 1 and 3 hide it, and any other ordinal throws
 * NoWhenBranchMatchedException. For ordinals 0 and 1 both enter and exit take 300 ms and use the
 * negated pixel offset, so a positive xAxis slides the content in from, and out toward, the left.
 */
@Composable
fun animateSwipeHint(
    xAxis: Float,
    direction: SwipeDirection,
    content: @Composable () -> Unit
) {
    // The slide lambdas work in pixels, so xAxis, given in dp, is converted with the current
    // density first.
    val offsetPx = dpToPx(xAxis, LocalDensity.current)
    // The first two directions slide in from the given offset, the others switch without motion
    val offset = when (direction.ordinal) {
        0, 1 -> -offsetPx
        else -> 0
    }
    val durationMillis = when (direction.ordinal) {
        0, 1 -> 300
        else -> 0
    }
    // AnimatedVisibility only animates when this value changes between compositions; content that
    // is visible on first composition appears without an enter animation.
    val visible = when (direction.ordinal) {
        0 -> true
        1 -> false
        2 -> true
        3 -> false
        else -> throw NoWhenBranchMatchedException()
    }

    AnimatedVisibility(
        visible = visible,
        enter = slideInHorizontally(
            animationSpec = tween(
                durationMillis = durationMillis,
                easing = LinearOutSlowInEasing
            ),
            initialOffsetX = { offset }
        ),
        exit = slideOutHorizontally(
            animationSpec = tween(
                durationMillis = durationMillis,
                easing = LinearOutSlowInEasing
            ),
            targetOffsetX = { offset }
        )
    ) {
        content()
    }
}

/**
 * Renders the container's header above its cards.
 */
@Composable
fun SingleCardContainer(
    container: SingleCardGroup,
    cardListener: CardListener,
    modifier: Modifier,
    content: @Composable (Int, CardParseResult) -> Unit
) {
    Column(modifier = modifier) {
        // With a null header nothing is drawn above the cards and no space is kept for it.
        container.header?.let {
            ContainerHeader(
                it,
                cardListener,
                Modifier.padding(horizontal = LocalAppDimensions.current.horizontalPadding)
            )
        }
        // render children cards
        BoxWithConstraints {
            // BoxWithConstraints stacks its children, so every card is drawn at the same origin
            // over the one before it, not one after another.
            container.cards.forEachIndexed { index, cardPage -> content(index, cardPage) }
        }
    }
}

/**
 * Renders the container's header above a centered column of its cards.
 */
@Composable
fun StackCardRow(
    container: StackCardGroup,
    cardListener: CardListener,
    modifier: Modifier,
    content: @Composable (Int, CardParseResult) -> Unit
) {
    Column(modifier = modifier) {
        // Unlike the single and feature containers, this header gets no padding modifier.
        container.header?.let { ContainerHeader(it, cardListener) }

        // render children cards
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The cards are laid out top to bottom and centred horizontally; content receives each
            // card's index in container.cards.
            container.cards.forEachIndexed { index, cardPage -> content(index, cardPage) }
        }
    }
}

/**
 * Renders a featured card container.
 */
@Composable
fun FeatureCardContainer(
    container: FeatureCardGroup,
    cardListener: CardListener,
    modifier: Modifier,
    content: @Composable (Int, CardParseResult) -> Unit
) {
    Column(modifier = modifier) {
        container.header?.let {
            ContainerHeader(
                it,
                cardListener,
                Modifier.padding(horizontal = LocalAppDimensions.current.horizontalPadding)
            )
        }
        // render children cards
        BoxWithConstraints {
            // As in SingleCardContainer, the cards overlap inside the box instead of following one
            // another.
            container.cards.forEachIndexed { index, cardPage -> content(index, cardPage) }
        }
    }
}

/**
 * Renders a list card container.
 */
@Composable
fun ListCardContainer(
    container: ListCardGroup,
    cardListener: CardListener,
    modifier: Modifier,
    content: @Composable (Int, CardParseResult) -> Unit
) {
    Column(modifier = modifier) {
        container.header?.let {
            // The header is inset by horizontalMargin, while the card column below is inset by
            // horizontalPadding.
            ContainerHeader(
                it,
                cardListener,
                Modifier.padding(
                    top = LocalAppDimensions.current.topPadding,
                    start = LocalAppDimensions.current.horizontalMargin,
                    end = LocalAppDimensions.current.horizontalMargin
                )
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = LocalAppDimensions.current.verticalPadding,
                    horizontal = LocalAppDimensions.current.horizontalPadding
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            container.cards.forEachIndexed { index, cardPage -> content(index, cardPage) }
        }
    }
}

/**
 * Shows a group as a stack of up to three overlapping cards that can be dragged sideways, with
 * page indicators underneath. Only the cards in the window are passed to content, each with an
 * index equal to currentPage plus its place in the window.
 */
@Composable
fun SwipeableCardContainer(
    container: SwipeableCardGroup,
    cardListener: CardListener,
    modifier: Modifier,
    content: @Composable (Int, CardParseResult) -> Unit
) {

    // The scope is tied to this composition. The drag callbacks launch into it because snapTo and
    // animateTo are suspend functions.
    val coroutineScope = rememberCoroutineScope()

    // Kept through configuration changes by rememberSaveable. It shifts the index handed to
    // content and chooses the selected indicator.
    val currentPage by rememberSaveable { mutableStateOf(0) }
    val previousPage by rememberSaveable { mutableStateOf(0) }

    // Horizontal drag offset in pixels; 0 is the resting position.
    val offsetX = remember { Animatable(0f) }

    // This is the base for the stack offsets. For example, a 360 dp screen gives slide distances
    // of 0, 15 and 30 dp to the three window cards.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.toFloat()

    // This value is built once by remember with no keys, so it keeps its first window and NoneLeft
    // even if container.data changes later. If the data is empty, sublistAround throws here.
    val scrollDirectionState by remember {
        mutableStateOf(ScrollDirectionState(SwipeDirection.NoneLeft, sublistAround(0, container.data)))
    }

    Column(
        modifier = modifier.padding(LocalAppDimensions.current.containerPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            BoxWithConstraints(contentAlignment = Alignment.CenterStart) {
                // The lambda form of offset is read during layout, so changing offsetX moves the
                // box without recomposing the cards inside it.
                Box(
                    modifier = Modifier
                        .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                        .draggable(
                            orientation = Orientation.Horizontal,
                            state = rememberDraggableState { delta ->
                                coroutineScope.launch {
                                    // Each delta is added to the current value. snapTo jumps
                                    // straight to the new value and cancels any return animation
                                    // still running.
                                    offsetX.snapTo(offsetX.value + delta)
                                }
                            },
                            onDragStopped = {
                                coroutineScope.launch {
                                    // When the drag is released, the stack goes back to 0 within
                                    // 50 ms. Dragging only moves the stack for a moment and does
                                    // not change currentPage.
                                    offsetX.animateTo(
                                        0f,
                                        animationSpec = tween(
                                            durationMillis = 50,
                                            easing = LinearOutSlowInEasing
                                        )
                                    )
                                }
                            }
                        )
                ) {
                    // The window's cards share one Box, so a later card is drawn over an earlier
                    // one, and a deeper card gets a larger slide distance.
                    scrollDirectionState.currentCardList.forEachIndexed { stackIndex, cardPage ->
                        animateSwipeHint(
                            xAxis = cardStackOffset(screenWidthDp, stackIndex, 1),
                            direction = scrollDirectionState.directionSwipe
                        ) {
                            // withPosition gives the card its 1-based place in the whole group,
                            // while the index argument counts from currentPage.
                            content(currentPage + stackIndex, withPosition(cardPage, container.data))
                        }
                    }
                }
            }
        }
        // This is the gap between the stack and the indicator row below it; that row is fixed at
        // 12 dp, which fits the 8 dp dots.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(LocalAppDimensions.current.cardIndicatorSpacing)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // There is one indicator for each card in the whole group, not just the three in the
            // window.
            drawPageIndicators(
                childList = container.data,
                positionPage = currentPage
            )
        }
    }
}

/**
 * Renders a title card.
 */
@Composable
fun TitleCardContainer(
    container: TitleCardGroup,
    cardListener: CardListener,
    modifier: Modifier,
    content: @Composable (Int, CardParseResult) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.customBackground)
    ) {
        // When the header is null, the text is empty but still keeps its 24 dp top and 16 dp
        // bottom padding.
        Text(
            text = container.header?.internalTitle ?: "",
            modifier = Modifier.padding(
                start = LocalAppDimensions.current.horizontalPadding,
                top = 24.dp,
                end = LocalAppDimensions.current.horizontalPadding,
                bottom = 16.dp,
            ),
            color = LocalAppColors.current.onSurface,
            style = AppTheme.typography.bodyMedium,
        )
        BoxWithConstraints {
            // The cards overlap inside the box, the same way as in SingleCardContainer.
            container.cards.forEachIndexed { index, cardPage -> content(index, cardPage) }
        }
    }
}

/**
 * Returns [card] with its 1-based position in [items] set, if it is found there.
 */
fun withPosition(card: CardParseResult, items: List<CardParseResult>): CardParseResult {
    // indexOf compares with equals and returns the first match, so equal duplicates all get the
    // position of the first one.
    val index = items.indexOf(card)
    return if (index == -1) card else {
        // Only StackedSwipeCardSection carries a position, and it is rebuilt from a copy of its
        // data; for example, a match at index 2 gets cardPosition 3. Other card types, and cards
        // not found in items, are returned as the same instance.
        when (card) {
            is StackedSwipeCardSection ->
                StackedSwipeCardSection(card.data.copy(cardPosition = index + 1))
            else -> card
        }
    }
}

/**
 * Horizontal offset of a stacked card; a negative index is logged and gives no offset.
 */
fun cardStackOffset(width: Float, index: Int, multiplier: Int): Float {
    // Index 0 gets no offset. For width 360, index 2 and multiplier 1, the result is 360 / 24 * 2
    // * 1 = 30.
    if (index != 0) {
        if (index > 0) {
            return width / 24 * index * multiplier
        }
        // A negative index is logged with a new IllegalStateException and then falls through to 0
        // instead of throwing.
        Logger.error(IllegalStateException(), "index is lesser than 0")
    }
    return 0f
}

/**
 * Returns up to three cards of [items] starting at [index].
 */
fun sublistAround(index: Int, items: List<CardParseResult>): List<CardParseResult> {
    // The start is clamped to the last index and the end to the size. With five items, index 0
    // gives cards 0 to 2, index 3 gives cards 3 and 4, index 7 gives only card 4, and index -2
    // gives only card 0. An empty list throws, because coerceIn rejects the empty range 0 to -1.
    return items.subList(
        index.coerceIn(0, items.size - 1),
        (index + 3).coerceIn(0, items.size)
    )
}

/** The page a swipe stack shows (Java reads the stack's index state through it). */
fun getCurrentPage(indexState: MutableState<Int>): Int = indexState.value
