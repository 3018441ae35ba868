package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import analytics.AnalyticsData
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.details.ArticleAnalyticBase

// The names TMSectionFeedFragment uses for the keyword and page tracking members, which stand under
// other names: the active keyword is the factory's searchKeyword, the pending one its
// lastSearchKeyword, the page trail the event's screen names.
internal val SectionFeedViewModel.detailsViewModel: ArticleAnalyticBase get() = viewModel
internal val SectionFeedViewModel.keyword: String get() = sectionItem.name
internal val ArticleAnalyticBase.trackingSession: AnalyticsDataFactory get() = analyticsData
internal val HomeClickTracker.trackingSession: AnalyticsDataFactory get() = analyticHelper
internal var AnalyticsDataFactory.activeKeyword: String
    get() = searchKeyword
    set(value) { searchKeyword = value }
internal var AnalyticsDataFactory.pendingKeyword: String
    get() = lastSearchKeyword
    set(value) { lastSearchKeyword = value }
/** The pending keyword becomes the active one. */
internal fun AnalyticsDataFactory.syncKeyword() { searchKeyword = lastSearchKeyword }
internal fun AnalyticsDataFactory.newEvent(): AnalyticsData = baseAnalyticsData()
internal fun AnalyticsDataFactory.pageTrail(): List<String> = nonEmptyLevels()
internal var AnalyticsData.pageTrail: List<String>
    get() = screenNames
    set(value) { screenNames = value }
internal fun HomeClickTracker.logEvent(event: AnalyticsData) = trackScreenView(event)
