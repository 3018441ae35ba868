/*
 * Fills a rounded rectangle from the canvas's top-left corner, with width and height given in dp
 * and converted to pixels by the draw scope's density. Both corner radii equal the width.
 */
package app.compose.composables

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class LineDrawer(val color: Long, val width: Float, val height: Float):
    (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRoundRect(color = Color(color.toULong()),
            topLeft = Offset.Zero,
            size = with(scope) { Size(width.dp.toPx(), height.dp.toPx()) },
            cornerRadius = with(scope) { CornerRadius(width.dp.toPx(), width.dp.toPx()) })
    }
}
