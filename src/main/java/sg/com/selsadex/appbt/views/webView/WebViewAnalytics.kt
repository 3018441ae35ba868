package sg.com.selsadex.appbt.views.webView

import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction

/**
 * Events of the in-app web pages: a swipe that the page reports through its script bridge.
 */
class WebViewAnalytics(val analyticHelper: AnalyticsDataFactory) : AnalyticManager() {

    /**
     * The analytics name that the page was opened with ("KEY_ANALYTIC_INFO"): the screen name of
     * the events it sends.
     */
    fun setAnalyticInfo(info: String) {
        analyticHelper.setScreenName(info)
    }

    /**
     * A screen opened with [info] as its analytics name: a screen view under that name.
     */
    fun trackPage(info: String) {
        setAnalyticInfo(info)
        trackScreenView(analyticHelper.baseAnalyticsData())
    }

    /**
     * Sent as a custom action with the card position that the page gives.
     */
    fun trackSwipe(position: Int, clickCategory: String, clickTitle: String) {
        val data = analyticHelper.baseAnalyticsData()
        data.clickCategories = listOf(clickCategory)
        data.clickAction = ClickAction.SWIPE
        data.clickTitle = clickTitle
        data.clickLabels = analyticHelper.nonEmptyLevels() + clickTitle
        data.cardItemPosition = position
        trackCustomAction(data)
    }
}
