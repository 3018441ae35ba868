/*
 * Draws the label of the onboarding carousel's call-to-action button, unless the composer lets it
 * skip. The label string is fetched through AppUtils.getStringWithFallback with the composition's
 * LocalContext and the captured updatedContext, and the resource chosen depends on the pager
 * position. The text is shown with material3 Text, padded 30 dp horizontally and 10 dp vertically,
 * in the button text style coloured by the theme's colorState.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package sg.com.selsadex.platform.android.epaper.ui.component

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.compose
import androidx.compose.ui.platform.LocalContext
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingCarouselBottomSheetColors
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemeColors
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperThemes
import textstyles.EPaperTextStyles
import app.util3.AppUtils

internal class EPaperOnboardingCarouselCTAButtonBody(
    private val pagerState: PagerState,
    private val updatedContext: Context,
    private val textStyles: EPaperTextStyles,
    private val bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(
        button: RowScope,
        composer: Composer?,
        flags: Int
    ) {
        // Skips the content when the composer reports nothing changed.
        val c = (flags and 0x51) == 16
        if (c && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val buttonModifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp)
            // Label resource differs on the last page.
            val buttonText = if (pagerState.currentPage == (pagerState.pageCount - 1)) {
                val composerImpl = composer as Composer
                // Each branch opens its own replaceable group with a distinct key and closes it
                // before yielding its text. This keeps the composer's record of the two branches
                // apart when the page changes between them.
                composerImpl.startReplaceableGroup(-2067769386)
                val context = composerImpl.consume(LocalContext)
                // This is the last-page branch: with pageCount 4, only currentPage 3 lands here,
                // while pages 0 to 2 use the other resource. Both contexts are handed to the
                // fallback lookup.
                val text = AppUtils.getStringWithFallback(context, updatedContext, 2132083368)
                composerImpl.endReplaceableGroup()
                text
            } else {
                val composerImpl = composer as Composer
                composerImpl.startReplaceableGroup(-2067769119)
                val context2 = composerImpl.consume(LocalContext)
                val text = AppUtils.getStringWithFallback(context2, updatedContext, 2132083365)
                composerImpl.endReplaceableGroup()
                text
            }
            val buttonStyle = textStyles.button
            // The theme colours (LocalEPaperColors) give the light or dark label colour.
            val colors: EPaperThemeColors = composer.consume(EPaperThemes.LocalEPaperColors)
            // copy replaces only the colour, leaving textStyles.button itself unchanged. .value
            // reads what colorState returns for the light and dark CTA colours at this moment.
            composer.compose { Text(
                buttonText,
                buttonModifier,
                style = buttonStyle.copy(
                    color = colors.colorState(
                        this.bottomSheetColors.ctaButtonTextLight,
                        this.bottomSheetColors.ctaButtonTextDark
                    ).value
                )
            ) }
        }
    }
}
