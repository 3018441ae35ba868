package sg.com.selsadex.appbt.views.details

import analytics.AnalyticsData
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

/**
 * The analytics of the article and feed screens over the app's shared analytics data (screen
 * names, chapters, the article's data, and the search keywords that keyword feeds take over).
 */
class ArticleAnalyticBase(val analyticsHelper: AnalyticsDataFactory) : AnalyticManager() {
    val analyticsData: AnalyticsDataFactory get() = analyticsHelper
    val analyticsDataFactory: AnalyticsDataFactory get() = analyticsHelper

    /** A click on the article screen (such as the AI summary toggle), sent as a custom action. */
    fun trackEvent(analyticsData: AnalyticsData) = trackCustomAction(analyticsData)
}
