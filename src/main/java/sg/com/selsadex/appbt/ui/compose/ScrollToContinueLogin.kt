/*
 * Suspends while the pager animates to the continue-login onboarding page.
 */
package sg.com.selsadex.appbt.ui.compose

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToContinueLogin(pagerState: PagerState) {
    pagerState.animateScrollToPage(OnBoardingScreens.CONTINUE_LOGIN.page)
}
