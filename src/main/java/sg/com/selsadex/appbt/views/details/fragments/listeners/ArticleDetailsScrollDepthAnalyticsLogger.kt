package sg.com.selsadex.appbt.views.details.fragments.listeners

import androidx.core.widget.NestedScrollView
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.details.ArticleAnalyticBase
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl
import sg.com.selsadex.platform.android.panoptes.core.PanoptesEvent
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import tracking.ScrollDepthThresholds

/**
 * Class to handle scroll depth analytics logging.
 */
class ArticleDetailsScrollDepthAnalyticsLogger : NestedScrollView.OnScrollChangeListener,
    KoinComponent {

    var articleDetail: ArticleDetail? = null

    private val analyticManager by inject<ArticleAnalyticBase>()

    /**
     * Keeps the previously reported scroll depth percent and should only report when a greater percent is reached
     */
    private val previousReportedScrollDepth = ScrollDepthThresholds()

    /**
     * Called when the scroll position of a view changes.
     *
     * @param v The view whose scroll position has changed.
     * @param scrollX Current horizontal scroll origin.
     * @param scrollY Current vertical scroll origin.
     * @param oldScrollX Previous horizontal scroll origin.
     * @param oldScrollY Previous vertical scroll origin.
     */
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Without a child there is nothing to measure, and getChildAt(0) would fail.
        if (v.childCount == 0) return
        // Nothing is reported until an article is set.
        val articleDetail = articleDetail ?: return
        val total = v.getChildAt(0).height
        // The bottom edge of the viewport, clamped to the content height. For example, a view 800
        // high scrolled 700 over a 2000 child gives 1500/2000 = 0.75.
        val visibleEnd = v.height + scrollY
        val progress = visibleEnd.coerceIn(0, total)
        // With a zero content height this is 0/0f, which is NaN. No threshold compares as <= NaN,
        // so nothing is reported.
        val percentageProgress = progress / total.toFloat()

        // Highest threshold reached so far, reported only once
        val tracker = previousReportedScrollDepth
        // Takes the last qualifying threshold in list order.
        val reachedThreshold = tracker.thresholds.lastOrNull { it <= percentageProgress }
        var newScrollDepth: Float? = null
        // The strict comparison reports each threshold at most once, and scrolling back up never
        // reports.
        if (reachedThreshold != null && reachedThreshold > tracker.maxReportedDepth) {
            tracker.maxReportedDepth = reachedThreshold
            newScrollDepth = reachedThreshold
        }
        newScrollDepth?.let {
            val analyticsData = analyticManager.analyticsHelper.articleDetailData(articleDetail)
            // 0.75 becomes 75.
            analyticsData.scrollDepthPercentage = (it * 100).toInt()
            if (analyticsData.scrollDepthPercentage in 0..100) {
                (analyticManager.panoptes as PanoptesImpl).sendEvent(PanoptesEvent.ScrollDepth, analyticsData.toAnalyticsMap())
            } else {
                Logger.warn("scrollDepthPercentage must be set and in the range 0 to 100 inclusive")
            }
        }
    }
}
