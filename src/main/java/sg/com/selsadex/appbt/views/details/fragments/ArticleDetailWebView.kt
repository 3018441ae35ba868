package sg.com.selsadex.appbt.views.details.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import kotlinx.coroutines.Job
import sg.com.selsadex.appbt.views.details.ArticleDetailsController
import sg.com.selsadex.appbt.views.details.fragments.listeners.DetailsListener

open class ArticleDetailWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    /**
     * Allows web view to parent to scroll back to top when at top limit.
     */
    final override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // The listener must be an ArticleDetailsController with a non-null binding, or this cast
        // throws.
        val listener = articleDetailWebViewListener
        if (listener != null) {
            (listener as ArticleDetailsController).binding!!.viewPager.pagingEnabled = true
        }
        // Once the page hits its scroll edge, the parent may intercept touches again.
        parent.requestDisallowInterceptTouchEvent(false)
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /**
     * disabled scroll view parent when scrolling web view
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        // The WebView still handles every event; its result is ignored.
        super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            val listener = articleDetailWebViewListener
            if (listener != null) {
                (listener as ArticleDetailsController).binding!!.viewPager.pagingEnabled = false
            }
            parent.requestDisallowInterceptTouchEvent(true)
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true
    }

    var articleDetailWebViewListener: DetailsListener? = null
    var debounceJob: Job? = null

    fun setListener(listener: DetailsListener?) {
        articleDetailWebViewListener = listener
    }
}
