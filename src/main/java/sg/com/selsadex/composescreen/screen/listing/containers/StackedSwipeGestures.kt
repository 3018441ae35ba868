/*
 * Packs the swipe stack's pointer handling into an object of the suspend function type that a
 * pointerInput block takes. Each call forwards the pointer scope and every value captured at
 * construction to trackSwipeGestures, which does the work.
 */
package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.card.CardCallbacks
import app.content.CardParseResult
import kotlinx.coroutines.CoroutineScope
import rewards.container.StackedSwipeContainer

/**
 * The pointer input of the swipe stack's card (StackedSwipeContent): its horizontal drags page the
 * stack ([trackSwipeGestures]).
 */
class StackedSwipeGestures(
    private val scope: CoroutineScope,
    private val offsetAnimation: Animatable<Float, AnimationVector1D>,
    private val swipeCards: MutableState<SwipeCards>,
    private val container: StackedSwipeContainer,
    private val card: CardParseResult,
    private val cardListener: CardCallbacks,
    private val originalIndex: MutableState<Int>,
) : suspend (PointerInputScope) -> Unit {
    /**
     * The MutableStates are passed on as they are held, so writes made during a drag reach every
     * reader of the same state.
     */
    override suspend fun invoke(pointerScope: PointerInputScope) =
        trackSwipeGestures(pointerScope, scope, offsetAnimation, swipeCards, container, card, cardListener, originalIndex)
}
