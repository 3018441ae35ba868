package quiz.ui

import kotlin.jvm.functions.Function1

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Kind 0 forwards a checked state to a callback and stores it in a state holder;
 * any other kind draws a line across the top of a canvas with a brush or, failing that, a color.
 */
class SwitchOrCanvas(kind: Int, target: Any?, state: Any?) : Function1<Any?, Any?> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    @JvmField
    val state: Any? = state

    /**
     * Kind 0 expects a Boolean and any other kind a DrawScope; any other argument type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The callback sees the new value before the state holder is written, so reading
                // the holder during the call still gives the old value.
                val checked = p1 as Boolean
                (target as Function1<Any?, Any?>).invoke(checked)
                @Suppress("UNCHECKED_CAST")
                val stateValue = state as MutableState<Boolean>
                stateValue.value = checked
                return Unit
            }

            else -> {
                val scope = p1 as DrawScope
                // In this branch target is read as a brush and state as a color. The brush wins
                // when both are set, and with neither set nothing is drawn.
                val brush = target as Brush?
                if (brush != null) {
                    // Both endpoints have y 0, so the 3-unit stroke runs along the top edge, from
                    // x 0 to the full width.
                    scope.drawLine(brush, Offset(0.0f, 0.0f), Offset(scope.size.width, 0.0f), 3.0f)
                } else {
                    val color = state as Color?
                    if (color != null) {
                        val start = Offset(0.0f, 0.0f)
                        val end = Offset(scope.size.width, 0.0f)
                        scope.drawLine(color, start, end, 3.0f)
                    }
                }
                return Unit
            }
        }
    }
}
