/*
 * Joins the shared analytics manager with bookmark and feed reporting, which Kotlin delegation
 * hands to the objects passed in. It also sets the screen name from the provider's app name.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import app.feed.FeedReporter
import analytics.BookmarkAnalytics
import sg.com.selsadex.appbt.analytic.AppNameProvider
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

class HomeAnalyticsDelegate(
    val analyticHelper: AnalyticsDataFactory,
    bookmarksAnalyticManager: BookmarkAnalytics,
    articleAnalyticManager: FeedReporter,
    private val analyticsConstantsProvider: AppNameProvider
) : AnalyticManager(), BookmarkAnalytics by bookmarksAnalyticManager,
    FeedReporter by articleAnalyticManager {

    fun sendAnalyticsConstant() {
        analyticHelper.setScreenName(analyticsConstantsProvider.appName)
    }
}
