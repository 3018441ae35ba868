/*
 * Turns a layout's vertical position in the root into a rotation angle and stores it in
 * angleState, so an icon tilts as it moves on screen.
 */
package app.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class AngleStateUpdater(
    val startDp: Float,
    val density: Density,
    val endDp: Float,
    val angleState: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        // Maps the vertical position in the root to a rotation angle
        val y = coords.localToRoot(Offset.Zero).y
        // For example, y = 0, start 100 px and end 200 px give 100 / 200 * 90 - 110 = -65 degrees.
        val angle: Float = with(density) { (y + Dp(startDp).roundToPx()) / Dp(endDp).roundToPx() * 90 - 110 }
        angleState.value = angle
    }
}
