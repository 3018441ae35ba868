/*
 * Builds the body of the onboarding carousel bottom sheet as a composable that is called with a
 * Composer and change flags. When it is not skipped, it reads the theme's container color and
 * keeps one remembered dismiss callback. It then shows a full-width ModalBottomSheet. The sheet's
 * content is an EPaperOnboardingCarouselBottomSheetSheetLambda built from the same captured
 * fields.
 */
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import app.compose.compose
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import paperboy.PaperBoyEvent
import styles.EPaperTextStyles
import onboarding.OnboardingData
import java.util.Locale
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperColors

@OptIn(InternalComposeApi::class, ExperimentalMaterial3Api::class)
internal class EPaperOnboardingCarouselBottomSheetBodyLambda(
    private val bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors,
    private val modifier: Modifier,
    private val onDismissed: () -> Unit,
    private val sheetState: SheetState,
    private val locale: Locale,
    private val data: OnboardingData,
    private val textStyles: EPaperTextStyles,
    private val colors: EPaperOnboardingScreenColors,
    private val onOnboardingCarouselCompleted: () -> Unit,
    private val onEvent: (PaperBoyEvent) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Runs the body unless the masked flags equal 2 and the composer is skipping; changed = 2
        // gives 2 and 0xb = 2 and may skip, while changed = 3 gives 3 and always runs.
        if (((changed and 0xb)) != 2 || !composer.skipping) {
            // Picks between the light and dark values of bottomSheetColors through the consumed
            // LocalEPaperColors, then unwraps the result with value.
            val containerColor = composer.consume(LocalEPaperColors).color(
                lightColor = bottomSheetColors.bottomSheetContainerColorLight,
                darkColor = bottomSheetColors.bottomSheetContainerColorDark
            ).value
            // Keeps the same dismiss callback for as long as onDismissed does not change
            composer.startReplaceableGroup(602839478)
            val dismissedChanged = composer.changed(onDismissed)
            var onDismissRequest = composer.rememberedValue()
            // A new wrapper is stored on first composition, when rememberedValue returns
            // Composer.Empty, or when onDismissed has changed; otherwise the earlier instance is
            // reused.
            if (dismissedChanged || onDismissRequest === Composer.Empty) {
                onDismissRequest = EPaperOnboardingCarouselBottomSheetDismissLambda(onDismissed)
                composer.updateRememberedValue(onDismissRequest)
            }
            composer.endReplaceableGroup()
            // rememberedValue is untyped, hence the unchecked casts of the callback and of the
            // sheet lambda to the types ModalBottomSheet takes.
            @Suppress("UNCHECKED_CAST")
            composer.compose { ModalBottomSheet(
                onDismissRequest = onDismissRequest as () -> Unit,
                modifier = modifier.fillMaxWidth(1.0f),
                sheetState = sheetState,
                containerColor = containerColor,
                content = (
                    EPaperOnboardingCarouselBottomSheetSheetLambda(
                        sheetState,
                        locale,
                        data,
                        textStyles,
                        colors,
                        bottomSheetColors,
                        onOnboardingCarouselCompleted,
                        onEvent
                    )
                ) as @Composable ColumnScope.() -> Unit
            ) }
        } else {
            // Keeps what the last run emitted for this group, without reading the theme or
            // rebuilding the sheet.
            composer.skipToGroupEnd()
        }
    }
}
