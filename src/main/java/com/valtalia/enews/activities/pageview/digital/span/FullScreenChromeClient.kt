package com.valtalia.enews.activities.pageview.digital.span

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Shows a page's full-screen content (a video) over the screen's content view and hides the page
 * frame meanwhile; [controller] switches the window to full screen and back.
 */
class FullScreenChromeClient(private val pageLayout: View, private val parent: ViewGroup?) : WebChromeClient() {
    var controller: WidgetOperationListener? = null
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        parent?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pageLayout.visibility = View.INVISIBLE
        controller?.setOperationActive(true)
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        parent?.removeView(view)
        customView = null
        pageLayout.visibility = View.VISIBLE
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        controller?.setOperationActive(false)
    }
}
