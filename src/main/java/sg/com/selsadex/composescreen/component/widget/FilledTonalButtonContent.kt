package sg.com.selsadex.composescreen.component.widget

import androidx.compose.foundation.layout.RowScope as e0_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.Composer as j_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.text.F_2
import app.theme.AppThemeProvider

/**
 * Button label slot drawing [text] in the theme's buttonLabel style with [color]. When the flag
 * test fails and y() holds, only L() runs and nothing is drawn.
 */
class FilledTonalButtonContent(
    val text: String,
    val color: Long
) : (e0_2, j_2, Int) -> Unit {
    override fun invoke(
        rowScope: e0_2,
        composer: j_2,
        int: Int
    ) {
        if ((int and 0x11) != 16 || !(composer as n_2).skipping) {
            val onBackgroundText =
                AppThemeProvider.typography(composer).buttonLabel

            // Label text drawn with the theme's style in the given colour.
            r0_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                F_2.a(onBackgroundText, color, 0L, null, null, 0L, 0L, 0, 0L, null, null, 16777214),
                composer, 0, 0, 65534
            )
        } else {
            (composer as n_2).skipToGroupEnd()
        }
    }
}
