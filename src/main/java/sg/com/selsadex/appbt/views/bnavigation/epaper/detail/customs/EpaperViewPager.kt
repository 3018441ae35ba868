/*
 * A ViewPager whose paging can be switched off by clearing swipeEnabled, which makes it neither
 * handle nor intercept touches.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class EpaperViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    var swipeEnabled: Boolean = true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            // Any exception thrown by the base ViewPager touch handling is swallowed and reported
            // as an unhandled touch.
            if (swipeEnabled) super.onTouchEvent(event) else false
        } catch (ex: Exception) {
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return try {
            if (swipeEnabled) super.onInterceptTouchEvent(event) else false
        } catch (ex: Exception) {
            false
        }
    }
}
