/*
 * A ViewPager that treats the event as not intercepted when the default touch interception throws
 * any Exception. The event then stays with the child views instead of the exception ending the
 * gesture.
 */
package sg.com.selsadex.appbt.views.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // Exceptions thrown by the default touch interception are ignored
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(event)
        } catch (e: Exception) {
            false
        }
    }
}
