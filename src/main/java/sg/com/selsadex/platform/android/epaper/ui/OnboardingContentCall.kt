/*
 * Stores one OnboardingContent call so the page content can be composed again from a Composer
 * alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import styles.EPaperTextStyles

/**
 * Re-invokes OnboardingContent with the captured arguments.
 */
internal class OnboardingContentCall(
    private val lottieRawRes: Int,
    private val changed: Int,
    private val default: Int,
    private val textStyles: EPaperTextStyles,
    private val modifier: Modifier,
    private val title: String,
    private val description: String,
    private val colors: EPaperOnboardingScreenColors,
) : (Composer, Int) -> Unit {
    override operator fun invoke(p0: Composer, p1: Int) {
        // Arguments go out in OnboardingContent's own order, with the Composer in fifth place. p1
        // is unused, and the stored changed value gets its lowest bit set.
        OnboardingContent(
            lottieRawRes,
            updateChangedFlags(changed or 1),
            default,
            textStyles,
            p0,
            modifier,
            title,
            description,
            colors,
        )
    }
}
