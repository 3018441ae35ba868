/*
 * Keeps the full argument set of one OnboardingActionsContent call, including the click callbacks
 * and the event sink, so the actions row can be composed again given only a Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import styles.EPaperTextStyles
import paperboy.PaperBoyEvent

/**
 * Re-invokes OnboardingActionsContent with the captured arguments.
 */
internal class OnboardingActionsCall(
    private val context: Context,
    private val modifier: Modifier,
    private val textStyles: EPaperTextStyles,
    private val colors: EPaperOnboardingScreenColors,
    private val learnMoreText: String,
    private val skipText: String,
    private val onLearnMoreClicked: () -> Unit,
    private val onSkipClicked: () -> Unit,
    private val onEvent: (PaperBoyEvent) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(p0: Composer, p1: Int) {
        // p1 is ignored, and the stored changed value with its lowest bit set passes through
        // updateChangedFlags. default is passed unchanged, so the replay uses the same defaults
        // mask as the first call.
        OnboardingActionsContent(
            context,
            modifier,
            textStyles,
            colors,
            learnMoreText,
            skipText,
            onLearnMoreClicked,
            onSkipClicked,
            onEvent,
            p0,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
