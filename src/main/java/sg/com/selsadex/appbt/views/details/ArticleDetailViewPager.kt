/*
 * A ViewPager whose paging can be switched off at runtime: while pagingEnabled is false, scroll
 * checks, interception and touch handling all return false, so touches go to child views instead.
 */
package sg.com.selsadex.appbt.views.details

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

class ArticleDetailViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var gestureDetector: GestureDetector? = null

    var pagingEnabled: Boolean = true
        set(value) {
            field = value
        }

    public override fun canScroll(view: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return pagingEnabled && super.canScroll(view, checkV, dx, x, y)
    }

    fun setGestureDetectorListener(listener: GestureDetector.SimpleOnGestureListener) {
        gestureDetector = GestureDetector(context, listener)
    }

    /**
     * Each non-null event reaches the gesture detector before the paging check, even with paging
     * off; an IllegalArgumentException is printed and the touch is not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean =
        try {
            ev?.let { gestureDetector?.onTouchEvent(ev) }
            (pagingEnabled && super.onInterceptTouchEvent(ev))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }

    override fun onTouchEvent(ev: MotionEvent?): Boolean = pagingEnabled && super.onTouchEvent(ev)
}
