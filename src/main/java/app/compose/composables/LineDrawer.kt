package app.compose.composables

import draw.CanvasScope
import app.ui.helpers2.AppUtilsKt
import util.AppUtils

/**
 * Fills width×height from the origin, with the corner radius equal to width on both axes.
 */
class LineDrawer(val color: Long, val width: Float, val height: Float):
    (CanvasScope) -> Unit {
    override fun invoke(scope: CanvasScope) {
        scope.drawRoundRect(color = color,
            topLeft = 0L,
            size = AppUtils.packTwoFloats(scope.toPx(width), scope.toPx(height)),
            cornerRadius = AppUtilsKt.packFloats(scope.toPx(width), scope.toPx(width)))
    }
}
