/*
 * Sets up horizontal swipe handling for a stacked card container. It builds one
 * SwipeGestureHandler from the shared animation, swipe-card state, container, card data, listener
 * and index state, then passes it every horizontal drag event of the pointer input scope.
 */
package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.card.CardCallbacks
import app.content.CardParseResult
import rewards.container.StackedSwipeContainer
import kotlinx.coroutines.CoroutineScope

/**
 * Handles the swipe gestures of the pointer input scope with a [SwipeGestureHandler]
 */
suspend fun trackSwipeGestures(
    pointerScope: PointerInputScope,
    coroutineScope: CoroutineScope,
    offsetAnimation: Animatable<Float, AnimationVector1D>,
    swipeCards: MutableState<SwipeCards>,
    stackedSwipeContainer: StackedSwipeContainer,
    composeCardType: CardParseResult,
    cardListener: CardCallbacks,
    originalIndex: MutableState<Int>
) {
    val swipeGestureHandler = SwipeGestureHandler(
        coroutineScope,
        offsetAnimation,
        swipeCards,
        stackedSwipeContainer,
        composeCardType,
        cardListener,
        originalIndex
    )
    // detectHorizontalDragGestures keeps waiting for gestures until its coroutine is cancelled, so
    // the one handler receives every drag, with its horizontal delta in pixels.
    pointerScope.detectHorizontalDragGestures { change, dragAmount -> swipeGestureHandler.invoke(change, dragAmount) }
}
