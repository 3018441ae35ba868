/*
 * Adds to AnalyticManager's tracking the helper that the discover callbacks use to build and path
 * events.
 */
package sg.com.selsadex.appbt.views.bnavigation.discover

import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

class DiscoverAnalyticsViewModel(val analyticHelper: AnalyticsDataFactory) : AnalyticManager()
