package helpers

import cache.CacheValue
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ClickText
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.bigbrother.core.data.ScreenName
import tracking.toEventValue

class ReelsClickTracker(
    @JvmField val analyticHelper: AnalyticsDataFactory
): AnalyticManager() {

    /**
     * Sends exactly one event per call. Omitted optional values stay null on the event.
     */
    fun trackReelsClick(
        contentId: String,
        clickAction: ClickAction,
        videoDuration: CacheValue? = null,
        currentIndex: CacheValue? = null,
        totalItems: CacheValue? = null,
        clickText: ClickText? = null
    ) {
        analyticHelper.newAnalyticsData().apply {
            pageName = ScreenName.VIDEOS.value
            clickCategory = ClickCategory.REELS_VIDEO
            data13 = clickAction
            contentIntegrationId = contentId
            data7 = ContentType.VIDEO
            reelsTotalIndex = currentIndex
            reelsTotalItemCount = totalItems
            videoDurationInSec = videoDuration
            clickText?.let { data12 = it.value.toEventValue() }
        }.also { analyticsData ->
            analyticsData.data15 = analyticHelper.pathSegments() + ScreenName.VIDEOS.value + contentId
            clickText?.let { analyticsData.data15 += it.value }
            sendEvent(analyticsData)
        }
    }
}
