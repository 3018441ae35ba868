package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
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
        // Skips only when p3 masked with 0x51 equals 0x10 and the composer reports skipping;
        // otherwise the text is emitted.
        if ((p3 and 0x51) == 0x10 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // The text color is read from LocalEPaperColors on every composition and picks between
            // the light and dark CTA colors. Only the color is replaced in textStyle; its other
            // settings are kept. p1 is not used.
            androidx.compose.material3.r0_2.b(
                buttonText,
                androidx.compose.foundation.layout.b_2.w(Modifier, 28.0f, 0.0f, 2),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle.copy(
                    color = p2.consume(EPaperThemes.LocalEPaperColors).color(
                        light = colors.ctaButtonTextLight,
                        dark = colors.ctaButtonTextDark,
                    ).value,
                ),
                p2, 48, 0, 65532,
            )
        }
    }
}
