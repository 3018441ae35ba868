/*
 * Reports an error to the onboarding listener with a message chosen for the pager's current page,
 * and passes that page index along.
 */
package sg.com.selsadex.appbt.ui.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener

fun showErrorForCurrentPage(
    pagerState: PagerState,
    listener: OnboardingListener,
    context: Context
) {
    // If the current page matches none of the three listed screens, no branch runs and no error is
    // reported.
    when(pagerState.currentPage) {
        OnBoardingScreens.LATEST_NEWS.page -> {
            listener.onError(pagerState.currentPage, context.getString(R.string.error_latest_news))
        }
        OnBoardingScreens.STORIES_MADE_VISUAL.page -> {
            listener.onError(pagerState.currentPage, context.getString(R.string.error_stories_made_visual))
        }
        OnBoardingScreens.CONTINUE_LOGIN.page -> {
            listener.onError(pagerState.currentPage,context.getString(R.string.error_continue_login))
        }
    }
}
