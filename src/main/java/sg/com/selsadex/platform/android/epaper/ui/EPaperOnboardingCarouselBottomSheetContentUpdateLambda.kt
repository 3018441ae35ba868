/*
 * Replays a call to EPaperOnboardingCarouselBottomSheetContent with the arguments and flag words
 * it captured, so the same content can be composed again from identical inputs. The file-level
 * suppression of visibility errors lets it call updateChangedFlags.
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
internal class EPaperOnboardingCarouselBottomSheetContentUpdateLambda(
    private val sheetState: SheetState,
    private val modifier: Modifier?,
    private val locale: Locale,
    private val data: OnboardingData,
    private val textStyles: EPaperTextStyles,
    private val colors: EPaperOnboardingScreenColors,
    private val bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors,
    private val onOnboardingCarouselCompleted: () -> Unit,
    private val onEvent: (PaperBoyEvent) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The incoming changed argument is not used; changedBits or 0x1 sets the lowest bit before
        // updateChangedFlags adjusts the word, so a captured 0 becomes 1 and 6 becomes 7, while
        // defaultBits passes through untouched.
        EPaperOnboardingCarouselBottomSheetContent(
            sheetState = sheetState,
            modifier = modifier,
            locale = locale,
            data = data,
            textStyles = textStyles,
            colors = colors,
            bottomSheetColors = bottomSheetColors,
            onOnboardingCarouselCompleted = onOnboardingCarouselCompleted,
            onEvent = onEvent,
            composer = composer,
            changed = updateChangedFlags(changedBits or 0x1),
            default = defaultBits
        )
    }
}
