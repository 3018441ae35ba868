/*
 * Computes pixel offsets from an Int input using scale and a Density, or scales a graphics layer,
 * with kind choosing the formula. Several kinds share one formula, so each kind must be changed on
 * its own.
 */
package app.carousel

import androidx.compose.ui.graphics.GraphicsLayerScope
import sg.com.selsadex.platform.android.commonutil.screen.roundToPx
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * source must be an Density for kinds 0 to 13 and a Function0 returning a Number for any other kind.
 * A mismatch throws ClassCastException on the call.
 */
class DensityOffsetLambda(
    val source: Any?,
    val scale: Float,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Takes scale before density, the reverse of the primary constructor's order.
     */
    constructor(scale: Float, density: Density, kind: Int) : this(density as Any?, scale, kind)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 ignore the input and return only the scale in pixels.
            0 -> with(source as Density) { Dp(scale).roundToPx() }
            1 -> with(source as Density) { Dp(scale).roundToPx() }
            2 -> -(o as Int) - scale.roundToPx(source as Density)
            3 -> -(o as Int) - scale.roundToPx(source as Density)
            4 -> {
                val value = o as Int
                -((scale / 2).roundToPx(source as Density) + value)
            }
            5 -> {
                val value = o as Int
                // Kinds 5, 7, 10 and 11 share this sum; kinds 2, 3, 12 and 13 return its negation.
                scale.roundToPx(source as Density) + value
            }
            // Here the pixel value is halved after rounding, so integer division drops any
            // remainder: 25 px gives 12, whereas kinds 4, 8 and 9 halve scale first.
            6 -> -(o as Int) - with(source as Density) { Dp(scale).roundToPx() } / 2
            7 -> {
                val value = o as Int
                scale.roundToPx(source as Density) + value
            }
            8 -> -(o as Int) - (scale / 2).roundToPx(source as Density)
            9 -> -(o as Int) - (scale / 2).roundToPx(source as Density)
            10 -> {
                val value = o as Int
                scale.roundToPx(source as Density) + value
            }
            11 -> {
                val value = o as Int
                scale.roundToPx(source as Density) + value
            }
            12 -> -(o as Int) - scale.roundToPx(source as Density)
            13 -> -(o as Int) - scale.roundToPx(source as Density)
            else -> {
                // Scales the graphics layer by the provided factor times scale
                val layerScope = o as GraphicsLayerScope
                val valueProvider = source as Function0<*>
                val factor = (valueProvider.invoke() as Number).toFloat()
                layerScope.scaleX = factor * scale
                layerScope.scaleY = (valueProvider.invoke() as Number).toFloat() * scale
                Unit
            }
        }
    }
}
