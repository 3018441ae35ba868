/*
 * Hides both animated screens, then animates the pager to the continue-login page.
 */
package sg.com.selsadex.appbt.ui.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.pager.PagerState

suspend fun hideScreensAndScrollToContinueLogin(
    screen1State: MutableTransitionState<Boolean>,
    screen2State: MutableTransitionState<Boolean>,
    pagerState: PagerState
) {
    // Setting the targets only starts the transitions, which then run alongside the scroll.
    screen1State.targetState = false
    screen2State.targetState = false
    pagerState.animateScrollToPage(OnBoardingScreens.CONTINUE_LOGIN.page)
}
