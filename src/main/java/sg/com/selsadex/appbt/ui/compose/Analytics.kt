package sg.com.selsadex.appbt.ui.compose

import android.content.Context
import org.koin.core.context.GlobalContext
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingAnalytics
import sg.com.selsadex.appbt.views.bnavigation.onboarding.listeners.OnboardingListener

/** The pager onboarding screen's analytics. */
object Analytics {
    /** The page view of onboarding page [page] (0-based): its screen name is "onboarding_" and the page's number. */
    @JvmStatic
    fun pageViewOnboardingPagerAdapter(listener: OnboardingListener, page: Int, context: Context) {
        val analytics = GlobalContext.getOrNull()?.getOrNull<OnBoardingAnalytics>() ?: return
        analytics.screenName = "onboarding_${page + 1}"
        analytics.trackScreenView(analytics.analyticHelper.baseAnalyticsData().apply { pageName = analytics.screenName })
    }
}
