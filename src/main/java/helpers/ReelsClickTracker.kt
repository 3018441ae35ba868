/*
 * Builds an analytics record for a click on a reels video and hands it to the inherited
 * trackCustomAction. The record starts from fresh factory data. It gets a fixed videos page, reels
 * category and video content type, plus the caller's action, content id and optional durations.
 */
package helpers

import kotlin.time.Duration
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ClickText
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.bigbrother.core.data.ScreenName
import labels.toClickLabel

class ReelsClickTracker(
    @JvmField val analyticHelper: AnalyticsDataFactory
): AnalyticManager() {

    fun trackReelsClick(
        contentId: String,
        clickAction: ClickAction,
        videoDuration: Duration? = null,
        currentIndex: Duration? = null,
        totalItems: Duration? = null,
        clickText: ClickText? = null
    ) {
        analyticHelper.newAnalyticsData().apply {
            pageName = ScreenName.VIDEOS.value
            clickCategory = ClickCategory.REELS_VIDEO
            this.clickAction = clickAction
            articleId = contentId
            contentType = ContentType.VIDEO
            videoTotalLength = currentIndex
            videoCurrentTime = totalItems
            seekStartTime = videoDuration
            clickText?.let { clickTexts = it.value.toClickLabel() }
        }.also { analyticsData ->
            analyticsData.clickLabels = analyticHelper.nonEmptyLevels() + ScreenName.VIDEOS.value + contentId
            clickText?.let { analyticsData.clickLabels += it.value }
            trackCustomAction(analyticsData)
        }
    }
}
