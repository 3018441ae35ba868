@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package units

import androidx.compose.ui.unit.sp

/** Sizes of the section and card texts as the compiled card bodies pass them: an sp value packed in a Long (TextUnit's JVM form). */
object SectionComponents {
    @JvmStatic
    fun toSp(value: Int): Long = value.sp.packedValue
}
