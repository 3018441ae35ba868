package sg.com.selsadex.appbt.views.bnavigation.account

import sg.com.selsadex.appbt.domains.AnalyticsDataFactory as AnalyticHelper
import sg.com.selsadex.appbt.domains.AnalyticManager as BaseDomain

/**
 * Only carries an AnalyticHelper into BaseDomain and adds no behavior of its own.
 */
class AnalyticsAccountBase(val analyticHelper: AnalyticHelper) : BaseDomain() {
    /** The settings screen builds its screen view from this factory. */
    val dataFactory: AnalyticHelper get() = analyticHelper
}
