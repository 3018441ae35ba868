/*
 * Label slot for a filled tonal button: each call either skips the group or composes a Text in the
 * theme's labelLarge style, recoloured.
 */
package sg.com.selsadex.composescreen.component.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.theme.AppThemeProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Text
import app.compose.compose

class FilledTonalButtonContent(
    val text: String,
    val color: Long
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        int: Int
    ) {
        // Composes unless bit 0 of the flags is clear, bit 4 is set and the composer can skip. For
        // example, int 16 while skipping goes to skipToGroupEnd.
        if ((int and 0x11) != 16 || !composer.skipping) {
            // The color field is read as Color's packed ULong value, not as an ARGB number.
            val onBackgroundText =
                AppThemeProvider.typography(composer).labelLarge

            // Label text drawn with the theme's style in the given colour.
            composer.compose { Text(text = text, style = onBackgroundText.copy(color = Color(color.toULong()))) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
