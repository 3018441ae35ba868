@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppTheme
import app.theme.ThemeColors
import java.util.Locale
import androidx.compose.material3.Text
import androidx.compose.ui.unit.sp
import app.compose.compose

/**
 * Content for a labelled button row. It is called with a RowScope, a Composer and an Int, in that
 * order; other types throw ClassCastException. The variant picks the styling.
 */
class LabelButtonContent(
    val label: String,
    val textStyle: TextStyle,
    val variant: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? =
        when (variant) {
            // Variants 0 and 1 show the label upper-cased in the theme colour
            0, 1 -> {
                p0 as RowScope
                p1 as Composer
                p2 as Int
                // Drawing is replaced by p1.skipToGroupEnd() only when p2 has 16 set and 1 clear and p1.skipping is
                // true. For example, p2 = 16 can skip, but p2 = 17 always draws.
                if ((p2 and 17) == 16 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Locale.ROOT makes upper-casing ignore the device locale, so a Turkish "i"
                    // still becomes "I".
                    val str = label.uppercase(Locale.ROOT)
                    val fontSize = 18.sp
                    val fontWeight = FontWeight.Medium
                    // The colour is the secondaryMotion colour of the ThemeColors read from
                    // AppTheme.LocalThemeColors through this composer. The cast throws if that local
                    // holds another type.
                    val value = (p1.consume(AppTheme.LocalThemeColors) as ThemeColors).secondaryMotion.color.value
                    // The caller's textStyle is copied with the theme colour, size and weight laid
                    // over it. All other text parameters are passed as null, zero or false.
                    p1.compose { Text(text = str, style = textStyle.copy(color = value, fontSize = fontSize, fontWeight = fontWeight)) }
                }
                Unit
            }

            else -> {
                p0 as RowScope
                p1 as Composer
                p2 as Int
                if ((p2 and 17) == 16 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Other variants draw the label exactly as given, in the caller's textStyle,
                    // unchanged.
                    p1.compose { Text(text = label, style = textStyle) }
                }
                Unit
            }
        }
}
