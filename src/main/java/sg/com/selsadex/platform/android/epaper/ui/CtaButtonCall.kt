/*
 * Holds every argument of one CTAButton call so the button can be drawn again later from a
 * Composer alone. The stored values are forwarded unchanged except for the change flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * Re-invokes CTAButton with the captured arguments.
 */
internal class CtaButtonCall(
    private val textStyle: TextStyle,
    private val colors: EPaperOnboardingScreenColors,
    private val buttonText: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(p0: Composer, p1: Int) {
        // p1 is ignored. The stored changed value, with its lowest bit set, goes through
        // updateChangedFlags instead, so CTAButton sees the flags of the original call rather than
        // those of the caller.
        CTAButton(
            textStyle,
            colors,
            buttonText,
            modifier,
            onClick,
            p0,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
