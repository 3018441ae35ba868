package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The swipe stack's coroutines, as its Java gesture handler and actions start them. */
object SwipeLaunches {
    /** Springs the dragged stack back ([animateOffsetThenNewIndex]) and then moves to the new card. */
    @JvmStatic
    fun onSwipe(scope: CoroutineScope, offsetAnimation: Animatable<Float, AnimationVector1D>, spec: AnimationSpec<Float>, onDone: () -> Unit): Job =
        scope.launch { animateOffsetThenNewIndex(offsetAnimation, spec, onDone) }

    /** Marks the stack swiped to the right after a short wait ([swipeRightAfterDelay]). */
    @JvmStatic
    fun swipeRight(scope: CoroutineScope, swipeCards: MutableState<SwipeCards>): Job =
        scope.launch { swipeRightAfterDelay(swipeCards) }
}
