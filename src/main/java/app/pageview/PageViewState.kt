package app.pageview

import android.content.Context
import android.view.View
import android.view.animation.TranslateAnimation
import app.article.Issue2
import app.article.PageData2
import bitmap.BitmapSize
import com.valtalia.enews.R
import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout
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
    @JvmField var issue: Issue2,
    @JvmField var contextRef: WeakReference<Context>?,
    @JvmField val panel: View?,
) {
    @JvmField var scrubberView: View? = null
    @JvmField var isScrubberVisible = false

    /** The sliding panel that holds the bar, when it is one. */
    @JvmField val slidingPanel: SlidingUpPanelLayout? = panel as? SlidingUpPanelLayout

    /** How far the panel is slid open (0 collapsed, 1 expanded); the bar grows with it. */
    @JvmField var panelOffset = 0f

    /** The zoom of the print issues' thumbnail bar. */
    @JvmField var scale = 1f

    /** Thumbnails load only while the reader that made this state lives (it clears the context). */
    fun isLoadingDisabled(): Boolean = contextRef?.get() == null

    /** Height of the thumbnail bar in pixels: the thumbnail size, zoomed and grown as the panel opens. */
    fun getBarHeight(): Int {
        val context = contextRef?.get() ?: return 0
        val base = context.resources.getDimensionPixelSize(R.dimen.issue_thumbnail_size)
        return (base * scale * (1f + panelOffset.coerceIn(0f, 1f))).toInt()
    }

    /** A page's thumbnail size: as high as the bar inside its padding, as wide as the page's aspect gives. */
    fun getThumbnailSize(page: PageData2): BitmapSize {
        val height = (getBarHeight() - BAR_PADDING).coerceAtLeast(0).toLong()
        val width = if (page.objectHeight > 0) height * page.objectWidth / page.objectHeight else 0L
        return BitmapSize(width, height)
    }

    /** The space a page takes in the bar: its thumbnail. */
    fun getPageSize(page: PageData2): BitmapSize = getThumbnailSize(page)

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

/** The bar's top and bottom padding (10 px each, as the bars set it). */
private const val BAR_PADDING = 20
