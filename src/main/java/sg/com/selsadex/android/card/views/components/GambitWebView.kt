/*
 * Web view that takes over a touch gesture: on finger down it turns off swiping on the nearest
 * ViewPager2 ancestor and clears the CommonRecyclerView touchInterceptEnabled flag, shared through
 * the class rather than an instance. On finger up, cancel or over-scroll it turns both back on. It
 * also installs a ConsoleMessageChromeClient as its chrome client.
 */
package sg.com.selsadex.android.card.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import androidx.viewpager2.widget.ViewPager2

import sg.com.selsadex.android.card.utils.ConsoleMessageChromeClient
import sg.com.selsadex.uikit.main.ui.recylerview.CommonRecyclerView

class GambitWebView(context : Context, attrs : AttributeSet?)
	: WebView(context, attrs, 0) {

	init {
		webChromeClient = ConsoleMessageChromeClient(this)
	}

	/** Nearest [ViewPager2] ancestor, if any */
	private val parentViewPager : ViewPager2? get() {
		// Walks up the parent chain and yields null when no ancestor is a ViewPager2 or a parent
		// is not a View.
		var test : View? = parent as? View

		while (test != null && test !is ViewPager2) {
			test = test.parent as? View
		}
		return test
	}

	final override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {

		// Over-scroll means the content reached an edge, so the pager and the list get their
		// gestures back.
		parentViewPager?.run {
			isUserInputEnabled = true
		}
        CommonRecyclerView.touchInterceptEnabled = true

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    /**
     * Returns true for every event, so this view keeps the whole gesture.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)

        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                parentViewPager?.run {
                    isUserInputEnabled = false
                }
                CommonRecyclerView.touchInterceptEnabled = false

                return true
            }
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
                parentViewPager?.run {
                    isUserInputEnabled = true
                }
                CommonRecyclerView.touchInterceptEnabled = true
            }
        }
        return true
    }
}
