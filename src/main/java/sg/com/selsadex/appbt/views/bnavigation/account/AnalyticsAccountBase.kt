package sg.com.selsadex.appbt.views.bnavigation.account

import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.appbt.domains.AnalyticManager

/**
 * Only carries an AnalyticsDataFactory into AnalyticManager and adds no behavior of its own.
 */
class AnalyticsAccountBase(val analyticHelper: AnalyticsDataFactory) : AnalyticManager() {
    /** The settings screen builds its screen view from this factory. */
    val dataFactory: AnalyticsDataFactory get() = analyticHelper
}
