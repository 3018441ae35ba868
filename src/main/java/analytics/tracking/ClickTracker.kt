/*
 * Records click analytics for video and podcast content. Each click fills a fresh AnalyticsData
 * from the injected factory and passes it to the inherited trackCustomAction. trackVideoClick and
 * the companion's trackVideoAction both lead into trackClick with full-screen mode on. track sends
 * an AnalyticsData that is already built as a screen view instead. The content type decides
 * whether the lengths are stored in the video fields or the podcast fields.
 */
package analytics.tracking

import kotlin.time.Duration
import analytics.AnalyticsData
import app.util3.AppUtils
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.analytic.AppNameProvider
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.bigbrother.core.data.ScreenName

class ClickTracker(
    private val analyticHelper: AnalyticsDataFactory,
    private val analyticsConstantsProvider: AppNameProvider
) : AnalyticManager() {

    private val parentSiteName =
        AppUtils.appContext?.getString(R.string.ovp_show_more_less) ?: ""

    /**
     * Forwards to trackClick with ContentType.VIDEO and fullScreenMode true. The level-2 site name
     * therefore becomes the full-screen player value, and both durations go into the video fields.
     */
    fun trackVideoClick(
        pageName: String,
        clickAction: ClickAction,
        videoTotalLength: Duration?,
        videoCurrentTime: Duration?
    ) {
        trackClick(
            pageName,
            ContentType.VIDEO,
            ClickCategory.VIDEOS,
            clickAction,
            fullScreenMode = true,
            videoTotalLength,
            videoCurrentTime
        )
    }

    /**
     * Builds one click event per call from the factory's baseAnalyticsData, sets the click fields
     * on it, then hands it to trackCustomAction. Null durations are stored as null.
     */
    fun trackClick(
        pageName: String,
        contentType: ContentType,
        clickCategory: ClickCategory,
        clickAction: ClickAction,
        fullScreenMode: Boolean,
        totalLength: Duration?,
        currentTime: Duration?,
        seekStart: Duration? = null,
    ) {
        // Only VIDEO counts as video; every other content type, not just podcasts, fills the
        // podcast length fields.
        val isVideo = contentType == ContentType.VIDEO
        analyticHelper.baseAnalyticsData().apply {
            // The site name is read again from the context on every call
            level2SiteName =
                if (fullScreenMode) ScreenName.FULL_SCREEN_PLAYER.value
                else AppUtils.appContext?.getString(R.string.ovp_show_more_less) ?: ""
            setClickCategory(clickCategory)
            this.clickAction = clickAction
            this.pageName = pageName
            this.contentType = contentType
            // pageName is added after the factory's non-empty levels, so it ends up last among the
            // click labels.
            this.clickLabels = analyticHelper.nonEmptyLevels() + pageName
            // seekStart defaults to null, so clicks that are not seeks carry a null seek start
            // time.
            this.seekStartTime = seekStart
            // Only one pair of length fields is written per event; the other pair keeps whatever
            // baseAnalyticsData gave it.
            if (isVideo) {
                videoTotalLength = totalLength
                videoCurrentTime = currentTime
            } else {
                podcastTotalLength = totalLength
                podcastCurrentTime = currentTime
            }
        }.let { trackCustomAction(it) }
    }

    /** The analytics data factory of the screens' page views (the podcast listing's). */
    val analyticsDomain: AnalyticsDataFactory get() = analyticHelper

    /** Tracks [event] as a screen view. */
    fun track(event: AnalyticsData) = trackScreenView(event)

    companion object {
        /** A player action on the video [pageName], tracked by [tracker] as a full-screen video click. */
        @JvmStatic
        fun trackVideoAction(tracker: ClickTracker, pageName: String, clickAction: ClickAction, totalLength: Duration?, currentTime: Duration?) =
            tracker.trackVideoClick(pageName, clickAction, totalLength, currentTime)
    }
}
