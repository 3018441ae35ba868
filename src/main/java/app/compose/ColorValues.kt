package app.compose

import androidx.compose.ui.graphics.Color

/**
 * Java bodies hold colours as the raw Long of [Color], but Java source cannot name Color's boxing
 * or its companion's colours (their JVM names are mangled); these are their Java-callable forms.
 */
object ColorValues {
    /** The boxed Color of a raw colour value. */
    @JvmStatic
    fun box(value: Long): Any = Color(value.toULong())

    /** The raw value of a boxed Color. */
    @JvmStatic
    fun value(color: Any?): Long = (color as Color).value.toLong()

    @JvmField
    val BLACK = Color.Black.value.toLong()

    @JvmField
    val WHITE = Color.White.value.toLong()

    @JvmField
    val TRANSPARENT = Color.Transparent.value.toLong()

    @JvmField
    val UNSPECIFIED = Color.Unspecified.value.toLong()
}
