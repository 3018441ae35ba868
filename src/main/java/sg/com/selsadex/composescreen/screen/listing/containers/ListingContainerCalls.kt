package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import app.card.CardCallbacks
import app.compose.compose
import app.content.CardParseResult
import androidx.compose.ui.unit.dp
import cardgroup.CardGroupHeader
import sg.com.selsadex.composescreen.screen.listing.ContainerHeader
import theme.LocalAppDimensions
import listener.CardListener
import rewards.container.CarouselContainer
import rewards.container.DefaultContainer
import rewards.container.HorizontalListingContainer
import rewards.container.StackedListContainer
import rewards.container.StackedSwipeContainer
import rewards.container.StoriesCarouselContainer
import sg.com.selsadex.composescreen.screen.listing.containers.animateSwipeHint as swipeHint
import sg.com.selsadex.composescreen.screen.listing.containers.getCurrentPage as currentPageOf
import sg.com.selsadex.composescreen.screen.listing.containers.sublistAround as cardsAround

/**
 * The card-group composables of ListingContainers.kt as their callers name them: the compact
 * listing (CompactListingItemRenderer) and the Java restart lambdas call renderX with a container
 * kind, its listener, a modifier, the card content (index, card) and the composer with its flags;
 * the swipe stack's Java lambdas call getCurrentPage, sublistAround and animateSwipeHint.
 */
object ListingContainers {
    @JvmStatic
    fun renderSingleCard(container: CarouselContainer, cardListener: CardCallbacks?, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        composer.compose { SingleCardContainer(container, cardListener.asCardListener(), modifier, content.cardContent()) }

    @JvmStatic
    fun renderStackedCards(container: DefaultContainer, cardListener: CardCallbacks?, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        composer.compose { StackCardRow(container, cardListener.asCardListener(), modifier, content.cardContent()) }

    @JvmStatic
    fun renderFeaturedCard(container: HorizontalListingContainer, cardListener: CardCallbacks?, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        composer.compose { FeatureCardContainer(container, cardListener.asCardListener(), modifier, content.cardContent()) }

    @JvmStatic
    fun renderListCards(container: StackedListContainer, cardListener: CardCallbacks?, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        composer.compose { ListCardContainer(container, cardListener.asCardListener(), modifier, content.cardContent()) }

    @JvmStatic
    fun renderSwipeableCards(container: StackedSwipeContainer, cardListener: CardCallbacks?, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        composer.compose { SwipeableCardContainer(container, cardListener.asCardListener(), modifier, content.cardContent()) }

    @JvmStatic
    fun renderTitleCard(container: StoriesCarouselContainer, cardListener: CardCallbacks?, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) =
        composer.compose { TitleCardContainer(container, cardListener.asCardListener(), modifier, content.cardContent()) }

    /** A carousel card's offset at [position] ([cardStackOffset]): selector 1 its top and bottom padding, 2 its width reduction, 4 its start padding. */
    @JvmStatic
    fun computeOffset(width: Float, position: Int, selector: Int): Float = cardStackOffset(width, position, selector)

    /** The card carousel's first page ([width] dp wide): the carousel's header, then [content], its top card. */
    @JvmStatic
    fun renderPageContent(width: Float, header: CardGroupHeader?, content: ComposableLambda, composer: Composer, changed: Int) =
        composer.compose {
            Column(Modifier.width(width.dp)) {
                header?.let { ContainerHeader(it, null, Modifier.padding(horizontal = LocalAppDimensions.current.horizontalPadding)) }
                content.invoke(currentComposer, 0)
            }
        }

    @JvmStatic
    fun getCurrentPage(indexState: MutableState<Int>): Int = currentPageOf(indexState)

    @JvmStatic
    fun sublistAround(index: Int, items: List<CardParseResult>): List<CardParseResult> = cardsAround(index, items)

    @JvmStatic
    @Composable
    fun animateSwipeHint(xAxis: Float, direction: SwipeDirection, content: @Composable () -> Unit) = swipeHint(xAxis, direction, content)

    /** A card content lambda (index, card, composer, flags) as the group composables take it. */
    private fun ComposableLambda.cardContent(): @Composable (Int, CardParseResult) -> Unit =
        { index, card -> invoke(index, card, currentComposer, 0) }

    /** The feed screens' listeners are CardListeners; other card callbacks get its screen callbacks' defaults. */
    private fun CardCallbacks?.asCardListener(): CardListener =
        this as? CardListener ?: object : CardListener, CardCallbacks by requireNotNull(this) {}
}
