/*
 * Suspends while the pager animates to the stories-made-visual onboarding page.
 */
package sg.com.selsadex.appbt.ui.compose

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToStoriesMadeVisual(pagerState: PagerState) {
    pagerState.animateScrollToPage(OnBoardingScreens.STORIES_MADE_VISUAL.page)
}
