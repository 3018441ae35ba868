package sg.com.selsadex.appbt.views.bnavigation.account

import sg.com.selsadex.appbt.domains.AnalyticHelper
import sg.com.selsadex.appbt.domains.BaseDomain

/**
 * Only carries an AnalyticHelper into BaseDomain and adds no behavior of its own.
 */
class AnalyticsAccountBase(val analyticHelper: AnalyticHelper) : BaseDomain()
