package units

import androidx.compose.ui.unit.Dp

/** Raw Dp values (a Dp's float as Java holds it): equality and text as Dp has them. */
object DpValues {
    @JvmStatic
    fun areEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    @JvmStatic
    fun format(value: Float): String = Dp(value).toString()
}
