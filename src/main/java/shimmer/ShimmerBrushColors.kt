/*
 * Builds an animated shimmer brush for placeholders. A data class holds the gradient's colours
 * (light grey at alpha 0.6, 0.2, 0.6), and a composable animates a value each frame that moves the
 * gradient's end point.
 */
package shimmer

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The colours a cover placeholder's shimmer sweeps through. */
data class ShimmerBrushColors(
    val colors: List<Color> = listOf(Color.LightGray.copy(alpha = 0.6f), Color.LightGray.copy(alpha = 0.2f), Color.LightGray.copy(alpha = 0.6f)),
)

/** A diagonal gradient of [colors] that moves across the placeholder and starts again. */
@Composable
fun rememberShimmerBrush(colors: ShimmerBrushColors): Brush {
    /**
     * Rises linearly from 0 to 1000 over 1000 ms, then jumps back to 0 (RepeatMode.Restart), so at
     * 250 ms the value is 250.
     */
    val shift = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer",
    )
    /**
     * The start stays at the top-left corner while the end slides down the diagonal, for example
     * to (250, 250) pixels at 250 ms.
     */
    return Brush.linearGradient(colors.colors, start = Offset.Zero, end = Offset(shift.value, shift.value))
}
