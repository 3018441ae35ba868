/*
 * Draws the text inside CTAButton's button. Its color comes from the current EPaper theme colors,
 * which choose between the light and dark CTA text colors held in colors.
 */
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import app.compose.compose
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes

/**
 * Content of CTAButton's button: the button text in the themed CTA text color.
 */
internal class CtaButtonContent(
    private val textStyle: TextStyle,
    private val colors: EPaperOnboardingScreenColors,
    private val buttonText: String,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int,
    ) {
        // Skips only when p3 masked with 0x51 equals 0x10 and the composer allows skipping. For
        // example, p3 = 0x10 skips, while p3 = 0x11 masks to 0x11 and draws.
        if ((p3 and 0x51) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Only the color of textStyle is replaced, and the 28 dp padding sits on both sides of
            // the text.
            p2.compose { Text(
                buttonText,
                Modifier.padding(horizontal = 28.0.dp),
                style = textStyle.copy(
                    color = EPaperThemes.LocalEPaperColors.current.colorState(
                        colors.ctaButtonTextLight,
                        colors.ctaButtonTextDark,
                    ).value,
                ),
            ) }
        }
    }
}
