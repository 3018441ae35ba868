package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.pager.o_2
import androidx.compose.material3.f0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class EPaperOnboardingCarouselCTAButtonOnClick(
    private val pagerState: o_2,
    private val coroutineScope: CoroutineScope,
    private val sheetState: f0_2,
    private val onOnboardingCarouselCompleted: Function0<Unit>
) : Function0<Unit> {
    /**
     * Both branches launch on coroutineScope, so invoke returns at once and the suspend work runs
     * in that scope.
     */
    override fun invoke() {
        // On the last page the carousel is finished, otherwise it moves on one page.
        if (pagerState.e() == (pagerState.g() - 1)) {
            coroutineScope.launch {
                completeOnboardingCarousel(
                    sheetState,
                    onOnboardingCarouselCompleted
                )
            }
        } else {
            coroutineScope.launch {
                scrollToNextOnboardingPage(pagerState)
            }
        }
    }
}

/**
 * b() is awaited before the callback, so onOnboardingCarouselCompleted runs only after b()
 * returns.
 */
private suspend fun completeOnboardingCarousel(
    sheetState: f0_2,
    onOnboardingCarouselCompleted: Function0<Unit>
) {
    sheetState.b()
    onOnboardingCarouselCompleted.invoke()
}

/**
 * Targets e() + 1 with no bound check of its own. The caller reaches this only when e() differs
 * from g() - 1.
 */
private suspend fun scrollToNextOnboardingPage(pagerState: o_2) {
    o_2.b(pagerState, pagerState.e() + 1)
}
