/*
 * Holds an AnalyticsDataFactory as analyticHelper inside an AnalyticManager subclass.
 */
package sg.com.selsadex.appbt.pushnotification

import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

class AnalyticHelperHolder(
    val analyticHelper: AnalyticsDataFactory)
    : AnalyticManager()
