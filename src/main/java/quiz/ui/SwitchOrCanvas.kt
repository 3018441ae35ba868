package quiz.ui

import kotlin.jvm.functions.Function1 as BooleanCallback

import androidx.compose.runtime.MutableState as X_2
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.graphics.Color as x_2

import drawing.DrawingScope
import geometry.SizeUtils

/**
 * Kind 0 forwards a checked state to a callback and stores it in a state holder;
 * any other kind draws a line across the top of a canvas with a brush or, failing that, a color.
 */
class SwitchOrCanvas(kind: Int, target: Any?, state: Any?) : BooleanCallback<Any?, Any?> {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    @JvmField
    val state: Any? = state

    /**
     * Kind 0 expects a Boolean and any other kind a DrawingScope; any other argument type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The callback sees the new value before the state holder is written, so reading
                // the holder during the call still gives the old value.
                val checked = p1 as Boolean
                (target as BooleanCallback<Any?, Any?>).invoke(checked)
                @Suppress("UNCHECKED_CAST")
                val stateValue = state as X_2<Boolean>
                stateValue.value = checked
                return Unit
            }

            else -> {
                val scope = p1 as DrawingScope
                // In this branch target is read as a brush and state as a color. The brush wins
                // when both are set, and with neither set nothing is drawn.
                val brush = target as s_2?
                if (brush != null) {
                    // Both endpoints have y 0, so the 3-unit stroke runs along the top edge, from
                    // x 0 to the full width.
                    DrawingScope.drawBrushLine(
                        scope,
                        brush,
                        com.bumptech.glide.c_2.e(0.0f, 0.0f),
                        com.bumptech.glide.c_2.e(SizeUtils.width(scope.size()), 0.0f),
                        3.0f,
                        0.0f,
                        496
                    )
                } else {
                    val color = state as x_2?
                    if (color != null) {
                        val start = com.bumptech.glide.c_2.e(0.0f, 0.0f)
                        val end = com.bumptech.glide.c_2.e(SizeUtils.width(scope.size()), 0.0f)
                        DrawingScope.drawColorLine(
                            scope,
                            color.a,
                            start,
                            end,
                            3.0f,
                            0,
                            null,
                            496
                        )
                    }
                }
                return Unit
            }
        }
    }
}
