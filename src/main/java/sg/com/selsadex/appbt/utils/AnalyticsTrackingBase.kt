package sg.com.selsadex.appbt.utils

import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory

/**
 * The analytics of the custom tab's share button (KoinDefinitions 11).
 */
class AnalyticsTrackingBase(val analyticsDataFactory: AnalyticsDataFactory) : AnalyticManager()
