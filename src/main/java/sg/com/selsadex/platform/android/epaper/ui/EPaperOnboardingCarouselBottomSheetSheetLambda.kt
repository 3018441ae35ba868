/*
 * Fills the modal bottom sheet's column with the carousel content, passing on every captured field
 * and supplying no modifier of its own. EPaperOnboardingCarouselBottomSheetBodyLambda hands it to
 * ModalBottomSheet as the content lambda.
 */
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import paperboy.PaperBoyEvent
import styles.EPaperTextStyles
import onboarding.OnboardingData
import java.util.Locale

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class EPaperOnboardingCarouselBottomSheetSheetLambda(
    private val sheetState: SheetState,
    private val locale: Locale,
    private val data: OnboardingData,
    private val textStyles: EPaperTextStyles,
    private val colors: EPaperOnboardingScreenColors,
    private val bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors,
    private val onOnboardingCarouselCompleted: () -> Unit,
    private val onEvent: (PaperBoyEvent) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        sheetScope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // Runs unless the flags masked with 0x51 equal 16 while the composer is skipping; changed
        // = 16 gives 16 and may skip, while changed = 17 gives 17 and always composes the content.
        if (((changed and 0x51) != 16) || !composer.skipping) {
            EPaperOnboardingCarouselBottomSheetContent(
                sheetState = sheetState,
                modifier = null,
                locale = locale,
                data = data,
                textStyles = textStyles,
                colors = colors,
                bottomSheetColors = bottomSheetColors,
                onOnboardingCarouselCompleted = onOnboardingCarouselCompleted,
                onEvent = onEvent,
                composer = composer,
                changed = 4608,
                default = 2
            )
        } else {
            // Keeps the content from the last run instead of composing it again.
            composer.skipToGroupEnd()
        }
    }
}
