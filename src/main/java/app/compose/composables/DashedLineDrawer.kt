package app.compose.composables

import android.graphics.DashPathEffect
import androidx.compose.ui.graphics.k_2
import com.bumptech.glide.c_2
import draw.CanvasScope
import geometry.PackedSize

// Type 0 draws a horizontal dashed line through the middle, any other type a vertical one.
class DashedLineDrawer(val color: Long, val intervals: FloatArray, val type: Int, val phase: Float):
    (CanvasScope) -> Unit {
    /**
     * intervals are passed straight to DashPathEffect, which needs alternating on and off lengths
     * with at least two entries.
     */
    override fun invoke(scope: CanvasScope) {
        when(type){
            0 -> {
                val canvasWidth = PackedSize.width(scope.size)
                // Half the height, so the line runs through the vertical middle.
                val canvasHeight = PackedSize.height(scope.size) / 2
                scope.drawLine(color = color,
                    start = c_2.e(0f, canvasHeight),
                    end = c_2.e(canvasWidth, canvasHeight),
                    pathEffect = k_2(DashPathEffect(intervals, phase)))
            }
            else -> {
                // For example, a 4×20 canvas gives a line from (2, 0) to (2, 20).
                val canvasWidth = PackedSize.width(scope.size)
                val canvasHeight = PackedSize.height(scope.size)
                scope.drawLine(color = color,
                    start = c_2.e(canvasWidth / 2, 0f),
                    end = c_2.e(canvasWidth / 2, canvasHeight),
                    pathEffect = k_2(DashPathEffect(intervals, phase)))
            }
        }
    }
}
