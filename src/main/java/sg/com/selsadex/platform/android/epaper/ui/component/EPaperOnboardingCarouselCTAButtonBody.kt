package sg.com.selsadex.platform.android.epaper.ui.component

import android.content.Context
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.pager.o_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.m_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.F_2
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingCarouselBottomSheetColors
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperColors2
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes
import sg.com.selsadex.platform.android.theme.ThemeColors
import textstyles.EPaperTextStyles
import app.util3.AppUtils

/**
 * Button content lambda. Its label depends on how e() compares with g() - 1, and its text colour
 * is taken from the theme.
 */
internal class EPaperOnboardingCarouselCTAButtonBody(
    private val pagerState: o_2,
    private val updatedContext: Context,
    private val textStyles: EPaperTextStyles,
    private val bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors
) : Function3<e0_2, j_2?, Int, Unit> {
    override fun invoke(
        button: e0_2,
        composer: j_2?,
        flags: Int
    ) {
        // Skips the content when the composer reports nothing changed.
        val c = (flags and 0x51) == 16
        // Mask 0x51 keeps bits 0, 4 and 6. Flags 16 may skip, but 17 or 80 always render. The
        // composer is cast only when the mask matches.
        if (c && (composer as n_2).y()) {
            composer.L()
        } else {
            val buttonModifier = b_2.v(m_2.a, 30, 10)
            // Label resource differs on the last page.
            val buttonText = if (pagerState.e() == (pagerState.g() - 1)) {
                val composerImpl = composer as n_2
                composerImpl.S(-2067769386)
                val context = composerImpl.k(LocalContext) as Context
                // Reads the string through the composition's LocalContext, with updatedContext
                // passed as the second context to getStringWithFallback.
                val text = AppUtils.getStringWithFallback(context, updatedContext, 2132083368)
                composerImpl.q(false)
                text
            } else {
                val composerImpl = composer as n_2
                composerImpl.S(-2067769119)
                val context2 = composerImpl.k(LocalContext) as Context
                val text = AppUtils.getStringWithFallback(context2, updatedContext, 2132083365)
                composerImpl.q(false)
                text
            }
            val buttonStyle = textStyles.button
            // The theme value read here must be an EPaperColors2, or the cast throws.
            val colors: ThemeColors = (composer as n_2).k(EPaperThemes.localEPaperColors) as EPaperColors2
            r0_2.b(
                buttonText,
                buttonModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                F_2.a(
                    buttonStyle,
                    (colors.color(
                        this.bottomSheetColors.ctaButtonTextLight,
                        this.bottomSheetColors.ctaButtonTextDark
                    ).value as x_2).a,
                    0L,
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    0L,
                    null,
                    null,
                    16777214
                ),
                composer,
                0,
                0,
                65532
            )
        }
    }
}
