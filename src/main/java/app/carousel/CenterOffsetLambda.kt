/*
 * Computes an offset from a measured width for kinds 0 and 1, and otherwise scales a graphics
 * layer evenly by offset.
 */
package app.carousel

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.math.roundToInt

class CenterOffsetLambda(val offset: Float, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // For offset 41.6 and width 100: 42 / 2 = 21, giving -121.
                val rowWidth = o as Int
                -(offset.roundToInt() / 2 + rowWidth)
            }
            1 -> {
                val rowWidth = o as Int
                -(offset.roundToInt() / 2 + rowWidth)
            }
            else -> {
                val layerScope = o as GraphicsLayerScope
                layerScope.scaleX = offset
                layerScope.scaleY = offset
                Unit
            }
        }
    }
}
