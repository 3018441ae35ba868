/*
 * A one-argument lambda object over a list, with two modes. Kind 0 draws a vertical gradient of
 * the list's colours over the content, and any other kind maps an index to the key of the
 * WidgetCardItem at that position.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.feed.model.WidgetCardItem

class ListItemLambda
    (
    val items: List<*>,
    val kind: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Draws the content, then a brush built from the items over it
                val drawScope = p1 as ContentDrawScope
                drawScope.drawContent()
                drawScope.drawRect(Brush.verticalGradient(items as List<Color>))
                return Unit
            }
            else -> {
                // An index outside the list throws IndexOutOfBoundsException.
                val idx = p1 as Int
                return (items[idx] as WidgetCardItem).key()
            }
        }
    }
}
