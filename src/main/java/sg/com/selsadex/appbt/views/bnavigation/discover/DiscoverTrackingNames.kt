package sg.com.selsadex.appbt.views.bnavigation.discover

import analytics.AnalyticsData
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ScreenName
import viewutils.ViewFinder

// The names the discover callbacks use for tracking members that stand under other names: the event
// is the factory's baseAnalyticsData, the screen its setScreenFromEnum, the tracked page name its
// chapter1 (the screen's chapter-1 page), a click a custom action. Paths are the "/"-joined levels,
// kept on the event as its label and screen-name lists.
internal fun AnalyticsDataFactory.createEventData(): AnalyticsData = baseAnalyticsData()
internal fun AnalyticsDataFactory.updateScreen(name: ScreenName) = setScreenFromEnum(name)
/** The non-blank levels, each followed by "/": "discover/" for the discover screen. */
internal fun AnalyticsDataFactory.screenPath(): String = nonEmptyLevels().joinToString("") { "$it/" }
internal var AnalyticsDataFactory.pageName: String
    get() = chapter1
    set(value) { chapter1 = value }
internal fun AnalyticManager.trackClick(event: AnalyticsData) = trackCustomAction(event)
/** The path of a page name: its non-blank "/"-separated parts, joined again by "/". */
internal fun ViewFinder.pathOf(name: String): String = name.split("/").filter { it.isNotBlank() }.joinToString("/")
internal var AnalyticsData.clickedItemPath: String
    get() = clickLabels.joinToString("/")
    set(value) { clickLabels = value.split("/").filter { it.isNotBlank() } }
internal var AnalyticsData.contentPath: String
    get() = screenNames.joinToString("/")
    set(value) { screenNames = value.split("/").filter { it.isNotBlank() } }
internal var AnalyticsData.sourcePath: String?
    get() = from
    set(value) { from = value }
internal var AnalyticsData.clickedItem: String?
    get() = clickTitle
    set(value) { clickTitle = value }
internal var AnalyticsData.contentName: String?
    get() = pageName
    set(value) { pageName = value }
