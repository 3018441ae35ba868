package app.pageview

import android.content.Context
import android.view.View
import android.view.animation.TranslateAnimation
import app.article.Issue2
import app.article.PageData2
import app.pageview.strip.ThumbnailStripView
import position.PagePosition
import thumbnail.ThumbnailScrollView
import java.lang.ref.WeakReference

/**
 * The page reader's scrubber: the thumbnail bar of the issue (a strip for digital issues, a
 * scroll view of spreads for print ones), whether it is shown, and the sliding panel that holds
 * it. Page changes move the bar to the page shown; an interstitial joins or leaves its groups.
 */
class PageViewState(
    @JvmField val issue: Issue2,
    @JvmField val contextRef: WeakReference<Context>,
    @JvmField val panel: View?,
) {
    @JvmField var scrubberView: View? = null
    @JvmField var isScrubberVisible = false

    /** Hides the scrubber: the view slides down out of sight. */
    fun setScrollTarget(view: View?) {
        if (view != null) {
            val animation = TranslateAnimation(0f, 0f, 0f, view.height.toFloat())
            animation.duration = 700
            animation.fillAfter = true
            view.startAnimation(animation)
        }
        isScrubberVisible = false
    }

    /**
     * An interstitial page ([lastSpan]) joins the bar at [position], or leaves it when null is
     * passed with the position; then the bar selects the current page.
     */
    fun onPageChanged(lastSpan: PageData2?, position: PagePosition?, animate: Boolean, portrait: Boolean) {
        val bar = scrubberView
        if (position != null) {
            when (bar) {
                is ThumbnailScrollView -> bar.updateTab(lastSpan, position, animate)
                is ThumbnailStripView -> bar.updateItem(lastSpan, position, animate)
            }
        }
        val page = issue.currentArticle.pageSize.pageIndex
        when (bar) {
            is ThumbnailScrollView -> bar.selectPage(page)
            is ThumbnailStripView -> bar.selectPage(page)
        }
    }

    var thumbnailBar: View?
        get() = scrubberView
        set(value) { scrubberView = value }
    val thumbnailsShown: Boolean get() = isScrubberVisible
    val isVisible: Boolean get() = isScrubberVisible

    /** Hides the bar (as setScrollTarget). */
    fun detachThumbnailBar(bar: View?) = setScrollTarget(bar)
}
