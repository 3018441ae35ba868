package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.compose.MaterialCalls
import app.content.CardParseResult
import cardcontent.CarouselCardContent
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listingactions.ListingActions
import rewards.container.CarouselContainer

/**
 * The card carousel's top card (ListingCarouselContent, position 0): the card of [card], dragged
 * sideways by [offsetX]; let go past a third of its width, it is swiped off ([actions]) and the
 * next card comes to the top; otherwise it springs back.
 */
class CarouselPageContent(
    private val contentPadding: PaddingValues,
    private val cardWidth: Float,
    private val scope: CoroutineScope,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val pageState: State<*>,
    private val container: CarouselContainer,
    private val card: CardParseResult,
    private val actions: ListingActions,
    private val carousel: State<CarouselData>,
    private val cardContent: ComposableLambda,
    private val selectedState: State<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = Modifier
            .padding(contentPadding)
            .width(cardWidth.dp)
            .offset { IntOffset(offsetX.value.roundToInt(), 0) }
            .pointerInput(card) {
                detectHorizontalDragGestures(
                    onDragEnd = {
                        scope.launch {
                            if (abs(offsetX.value) > size.width / 3f) actions.onSwiped(card)
                            offsetX.animateTo(0f)
                        }
                    },
                ) { _, dragAmount -> scope.launch { offsetX.snapTo(offsetX.value + dragAmount) } }
            }
        MaterialCalls.card(
            modifier, RoundedCornerShape(10), null, MaterialCalls.cardElevation(1f, composer), null,
            composableLambda(composer, -1795163745, true, CarouselCardContent(cardContent, card, container)), composer, 0, 0,
        )
    }
}
