/*
 * Binds an analytics data factory and an app-name provider to an AnalyticManager, adding no
 * members of its own.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import sg.com.selsadex.appbt.analytic.AppNameProvider
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

class PlaylistAnalytics(
        val analyticHelper: AnalyticsDataFactory,
        val analyticsConstantsProvider: AppNameProvider,
) : AnalyticManager()
