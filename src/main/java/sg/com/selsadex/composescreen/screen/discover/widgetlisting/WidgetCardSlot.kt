/*
 * Builds a slot composable that takes an index and a scale supplier, and draws the card at that
 * index with its layer scaled. Clicks are reported by index and dismissals by item.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetlisting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import app.feed.model.WidgetCardItem
import app.feed.model.WidgetCardStyle

internal fun widgetCardSlot(
    items: List<WidgetCardItem>,
    aspectRatio: Float,
    style: WidgetCardStyle,
    onItemClick: (Int) -> Unit,
    onItemDismiss: (WidgetCardItem) -> Unit,
): @Composable (Int, () -> Float) -> Unit = { index, contentScale ->
    val item = items[index]

    WidgetCard(
        widgetCardItem = item,
        cardStyle = style,
        modifier = Modifier.graphicsLayer(
            remember<GraphicsLayerScope.() -> Unit>(contentScale, aspectRatio) {
                {
                    // contentScale() is called inside the layer block, so it is read when the
                    // layer is drawn rather than during composition. For example, scale 0.9 with
                    // aspectRatio 1.2 gives scaleX 0.9 and scaleY 1.08.
                    scaleX = contentScale()
                    scaleY = contentScale() * aspectRatio
                }
            }
        ),
        onItemClick = remember(onItemClick, index) { { onItemClick(index) } },
        onItemDismiss = { onItemDismiss(item) },
    )
}
