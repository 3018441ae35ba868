/*
 * Captures the pager state, sheet state, modifier, locale, bottom-sheet colours, text styles and
 * completion callback of one EPaperOnboardingCarouselCTAButton call. Invoking it with a Composer
 * repeats that call. The ExperimentalMaterial3Api opt-in is needed because SheetState is part of
 * that API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.util.Locale
import sg.com.selsadex.platform.android.epaper.ui.EPaperOnboardingCarouselBottomSheetColors
import textstyles.EPaperTextStyles

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class EPaperOnboardingCarouselCTAButtonSlot(
    private val pagerState: PagerState,
    private val sheetState: SheetState,
    private val modifier: Modifier,
    private val locale: Locale,
    private val bottomSheetColors: EPaperOnboardingCarouselBottomSheetColors,
    private val textStyles: EPaperTextStyles,
    private val onOnboardingCarouselCompleted: Function0<Unit>,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, invalidationCounter: Int) {
        // pagerState and sheetState are passed as the same objects, so a replayed button keeps
        // acting on the pager and sheet it was built with. The changed mask gets its lowest bit
        // set through updateChangedFlags.
        EPaperOnboardingCarouselCTAButton(
            pagerState,
            sheetState,
            modifier,
            locale,
            bottomSheetColors,
            textStyles,
            onOnboardingCarouselCompleted,
            composer,
            updateChangedFlags(this.changed or 1),
            defaultBits
        )
    }
}
