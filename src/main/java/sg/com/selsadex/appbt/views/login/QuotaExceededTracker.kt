/*
 * Holds the analytics data factory that the login handler uses to build events. A static helper
 * stamps the quota-exceeded screen name, click category, label and click action onto an existing
 * AnalyticsData.
 */
package sg.com.selsadex.appbt.views.login

import analytics.AnalyticsData
import labels.toClickLabel
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ScreenName

class QuotaExceededTracker(val analyticHelper: AnalyticsDataFactory) : AnalyticManager() {

    companion object {
        /**
         * Fills in the quota exceeded screen and click attributes
         */
        fun applyQuotaExceededAttributes(analyticsData: AnalyticsData) {
            // One screen name value fills both the level 2 site name and, converted, the click
            // label.
            val label = ScreenName.QUOTA_EXCEEDED
            analyticsData.level2SiteName = label.value
            analyticsData.setClickCategory(ClickCategory.QUOTA_EXCEEDED)
            analyticsData.clickLabels = label.value.toClickLabel()
            analyticsData.clickAction = ClickAction.CLICK
        }
    }
}
