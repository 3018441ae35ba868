/*
 * Holds every argument of one EPaperOnboardingCarouselContent call so that the call can be run
 * again later with a given Composer, as a two-argument function of Composer and Int. The values
 * are fixed at construction, so each run uses the same Lottie resource, title, description, styles
 * and colors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingScreenColors
import typography.EPaperTextStyles

internal class EPaperOnboardingCarouselContentLambda(
    private val lottieRawRes: Int,
    private val changed: Int,
    private val defaultFlags: Int,
    private val textStyles: EPaperTextStyles,
    private val modifier: Modifier,
    private val title: String,
    private val description: String,
    private val colors: EPaperOnboardingScreenColors,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored changed mask is passed on with its lowest bit set, so 6 becomes 7;
        // defaultFlags goes through as stored.
        EPaperOnboardingCarouselContent(
            lottieRawRes,
            updateChangedFlags(changed or 1),
            defaultFlags,
            textStyles,
            p1,
            modifier,
            title,
            description,
            colors,
        )
    }
}
