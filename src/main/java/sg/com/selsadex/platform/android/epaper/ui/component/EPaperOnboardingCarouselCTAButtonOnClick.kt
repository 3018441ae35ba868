/*
 * Handles a tap on the onboarding carousel's call-to-action button. On the last page, it launches
 * a coroutine in the given scope that hides the bottom sheet and then calls
 * onOnboardingCarouselCompleted. On any other page, it launches one that animates the pager
 * forward by exactly one page.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.SheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class EPaperOnboardingCarouselCTAButtonOnClick(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onOnboardingCarouselCompleted: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        // On the last page the carousel is finished, otherwise it moves on one page.
        if (pagerState.currentPage == (pagerState.pageCount - 1)) {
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

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun completeOnboardingCarousel(
    sheetState: SheetState,
    onOnboardingCarouselCompleted: Function0<Unit>
) {
    sheetState.hide()
    // Runs only after the suspending hide() returns. If hide throws, for example because the scope
    // is cancelled, this callback is not reached.
    onOnboardingCarouselCompleted.invoke()
}

private suspend fun scrollToNextOnboardingPage(pagerState: PagerState) {
    // From currentPage 2, this animates to page 3. The caller only reaches here when currentPage
    // is below pageCount - 1.
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
