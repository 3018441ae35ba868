package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

/**
 * Animates the offset to zero, then runs the new index block
 */
suspend fun animateOffsetThenNewIndex(
    offsetAnimation: Animatable<Float, AnimationVector1D>,
    spec: AnimationSpec<Float>,
    newIndexBlock: () -> Unit
) {
    offsetAnimation.animateTo(0f, spec)
    // Runs only after animateTo completes. If the animation is cancelled, animateTo throws and
    // this block is skipped.
    newIndexBlock()
}
