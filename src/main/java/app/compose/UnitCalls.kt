@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset

/**
 * Java bodies' uses of Compose's unit value classes whose JVM forms Java source cannot spell
 * (Constraints' packed value, the IntOffset(x, y) box). Values arrive and leave boxed.
 */
object UnitCalls {
    /** The packed Long of a boxed Constraints. */
    @JvmStatic
    fun packedValue(constraints: Any): Long = (constraints as Constraints).value

    /** A boxed IntOffset(x, y). */
    @JvmStatic
    fun intOffset(x: Int, y: Int): Any = IntOffset(x, y)
}
