/*
 * Extends AnalyticManager and exposes the AnalyticsDataFactory it is built with as a public
 * property.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories

import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

class VisualStoriesAnalytics(val analyticHelper: AnalyticsDataFactory) : AnalyticManager()
