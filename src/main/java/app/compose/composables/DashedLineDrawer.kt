/*
 * Draws one dashed line through the centre of a Compose canvas and is passed directly as a Canvas
 * draw lambda. The colour Long is a packed Compose Color value, rebuilt into a Color on each draw.
 */
package app.compose.composables

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

// Type 0 draws a horizontal dashed line through the middle, any other type a vertical one.
class DashedLineDrawer(val color: Long, val intervals: FloatArray, val type: Int, val phase: Float):
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when(type){
            0 -> {
                val canvasWidth = scope.size.width
                // Half the height, so the line runs through the vertical centre. Intervals are
                // alternating on and off lengths in pixels, shifted by phase: for example, [10f,
                // 5f] gives 10 px dashes with 5 px gaps.
                val canvasHeight = scope.size.height / 2
                scope.drawLine(color = Color(color.toULong()),
                    start = Offset(0f, canvasHeight),
                    end = Offset(canvasWidth, canvasHeight),
                    pathEffect = PathEffect.dashPathEffect(intervals, phase))
            }
            else -> {
                val canvasWidth = scope.size.width
                val canvasHeight = scope.size.height
                scope.drawLine(color = Color(color.toULong()),
                    start = Offset(canvasWidth / 2, 0f),
                    end = Offset(canvasWidth / 2, canvasHeight),
                    pathEffect = PathEffect.dashPathEffect(intervals, phase))
            }
        }
    }
}
