/*
 * Captures every argument of one EPaperOnboardingScreen call, from the locale and page data to the
 * three callbacks, so the whole screen can be composed again from a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import java.util.Locale
import epaper.data.EPaperOnboardingScreenData
import styles.EPaperTextStyles
import paperboy.PaperBoyEvent

/**
 * Re-invokes EPaperOnboardingScreen with the captured arguments.
 */
internal class OnboardingScreenCall(
    private val modifier: Modifier,
    private val locale: Locale?,
    private val data: EPaperOnboardingScreenData,
    private val textStyles: EPaperTextStyles,
    private val colors: EPaperOnboardingScreenColors,
    private val onLearnMoreClicked: () -> Unit,
    private val onSkipClicked: () -> Unit,
    private val onEvent: (PaperBoyEvent) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(p0: Composer, p1: Int) {
        // locale may be null and is passed on as it is. p1 is dropped in favour of the stored
        // changed value with its lowest bit set, while default keeps its original value.
        EPaperOnboardingScreen(
            modifier,
            locale,
            data,
            textStyles,
            colors,
            onLearnMoreClicked,
            onSkipClicked,
            onEvent,
            p0,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
