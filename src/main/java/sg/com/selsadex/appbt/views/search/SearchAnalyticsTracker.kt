package sg.com.selsadex.appbt.views.search

import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

/**
 * The search screen's analytics: its screen views and search events are built from the shared
 * analytics data (the internal-search screen with the query as chapter).
 */
class SearchAnalyticsTracker(val analyticHelper: AnalyticsDataFactory) : AnalyticManager() {
    val analyticsDataFactory: AnalyticsDataFactory get() = analyticHelper
}
