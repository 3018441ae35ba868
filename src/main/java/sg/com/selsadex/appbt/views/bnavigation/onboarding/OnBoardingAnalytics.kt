/*
 * Builds a push-notification analytics event and hands it to the inherited trackCustomAction. The
 * event starts from the helper's baseAnalyticsData and uses chapter1 as both chapter and page
 * name, with the app name as the first click label.
 */
package sg.com.selsadex.appbt.views.bnavigation.onboarding

import sg.com.selsadex.appbt.analytic.AppNameProvider
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory

class OnBoardingAnalytics(
    val analyticHelper: AnalyticsDataFactory,
    private val analyticsConstantsProvider: AppNameProvider
) : AnalyticManager() {
    /**
     * Read by OnBoardingViewModel.trackClick as page name and second click label, and stays empty
     * until a caller assigns it.
     */
    var screenName = ""

    fun trackPushNotification(isEnabled: Boolean) {
        val data = analyticHelper.baseAnalyticsData().apply {
            setClickCategory(ClickCategory.PUSH_NOTIFICATION)
            chapter1 = analyticHelper.chapter1
            pageName = analyticHelper.chapter1
            clickLabels = listOf(
                analyticsConstantsProvider.getAppName(),
                analyticHelper.chapter1
            )
            clickAction = if (isEnabled) ClickAction.ENABLE else ClickAction.DISABLE
        }
        trackCustomAction(data)
    }
}
