package quiz.ui

import kotlin.jvm.functions.Function1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws a circle of [color] whose radius is half the smaller side of the canvas. */
class CircleDrawer(
    @JvmField val color: Long
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        // Half the smaller side keeps the circle within both dimensions, e.g. a 200 x 120 canvas
        // gives radius 60.
        val radius = drawScope.size.minDimension / 2.0f
        drawScope.drawCircle(Color(color.toULong()), radius)
        return Unit
    }
}
