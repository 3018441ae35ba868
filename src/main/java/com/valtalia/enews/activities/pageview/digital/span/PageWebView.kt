package com.valtalia.enews.activities.pageview.digital.span

import android.content.Context
import android.webkit.WebView

/** The web view that shows a page given as XHTML. */
open class PageWebView(context: Context) : WebView(context) {
    /** Set once its client saw the page finish loading. */
    @JvmField var pageLoaded = false
    private var overScrollListener: OverScrollListener? = null

    /** Told of each over-scroll (a spread's half follows the other's scroll). */
    fun interface OverScrollListener {
        fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
    }

    fun setListener(listener: OverScrollListener?) {
        overScrollListener = listener
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        overScrollListener?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }
}
