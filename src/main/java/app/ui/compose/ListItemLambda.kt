package app.ui.compose

import androidx.compose.ui.node.D_2
import app.feed.model.WidgetCardItem

/**
 * kind 0 draws over the content. Any other kind maps an index to a key.
 */
class ListItemLambda
    (
    val items: List<*>,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Draws the content, then a brush built from the items over it
                val drawScope = p1 as A.c_2
                (drawScope as D_2).a()
                A.e_2.g0(
                    drawScope, e5.c_2.k(items), 0L, 0L, 0.0f,
                    null, 6, 62
                )
                return Unit
            }
            else -> {
                val idx = p1 as Int
                // This throws if idx is outside items or the item is not a WidgetCardItem.
                return (items[idx] as WidgetCardItem).key()
            }
        }
    }
}
