/*
 * Replays a call to EPaperOnboardingCarouselBottomSheet with the twelve values it captured, so the
 * whole sheet can be composed again from the same inputs. The file suppresses visibility errors,
 * which lets it call updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import paperboy.PaperBoyEvent
import styles.EPaperTextStyles
import onboarding.OnboardingData
import java.util.Locale

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class EPaperOnboardingCarouselBottomSheetUpdateLambda(
    private val modifier: Modifier,
    private val locale: Locale,
    private val sheetState: SheetState,
    private val data: OnboardingData,
    private val textStyles: EPaperTextStyles,
    private val colors: EPaperOnboardingScreenColors,
    private val bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors,
    private val onDismissed: () -> Unit,
    private val onOnboardingCarouselCompleted: () -> Unit,
    private val onEvent: (PaperBoyEvent) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The changed argument passed in is ignored. Instead, changedBits or 0x1 forces the lowest
        // bit on before updateChangedFlags, so a captured 4 becomes 5. defaultBits is handed over
        // as it is, and onDismissed goes through as the raw callback.
        EPaperOnboardingCarouselBottomSheet(
            modifier = modifier,
            locale = locale,
            sheetState = sheetState,
            data = data,
            textStyles = textStyles,
            colors = colors,
            bottomSheetColors = bottomSheetColors,
            onDismissed = onDismissed,
            onOnboardingCarouselCompleted = onOnboardingCarouselCompleted,
            onEvent = onEvent,
            composer = composer,
            changed = updateChangedFlags(changedBits or 0x1),
            default = defaultBits
        )
    }
}
