package sg.com.selsadex.uikit.main.ui.recylerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import sg.com.selsadex.uikit.main.ui.view.NestedRecycleViewScrollableHost

/**
 * CommonRecyclerView decides, while a gesture runs, whether a parent ViewPager2
 * may take the touch, so that it can be scrolled inside a ViewPager2.
 */
class CommonRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    // Distance a touch may move before it counts as a scroll
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * Shared by every instance. Setting it false makes all of them stop intercepting at once.
     */
    companion object {
        var touchInterceptEnabled = true
    }
    /**
     * Traverse up the hierarchy to find any parent ViewPager2
     */
    private fun getParentViewPager(): ViewPager2? {
        // Starts from the direct parent and stops at the first ViewPager2 ancestor. Gives null
        // once a parent is not a View.
        var v: View? = if (parent is View) parent as? View else null
        while (v != null && v !is ViewPager2) {
            val p = v.parent
            v = if (p is View) p else null
        }
        return v
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Returns false without calling super, so the RecyclerView itself intercepts nothing
        // either.
        if (!touchInterceptEnabled) return touchInterceptEnabled // allow pass-through

        if (e != null) {
            val pager = getParentViewPager()
            if (pager != null) {
                val orientation = pager.orientation
                val parentViewPager = getParentViewPager()
                if (parentViewPager != null) {
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        // Origin for the deltas computed on later ACTION_MOVE events of the same
                        // gesture.
                        downX = e.x
                        downY = e.y
                        // Disable pager until we know whose gesture it is
                        parentViewPager.isUserInputEnabled = false
                        // Clear any previous active pager
                        NestedRecycleViewScrollableHost.activePager = null
                    } else if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                        // Gesture over; the pager may take touches again
                        parentViewPager.isUserInputEnabled = true
                    } else if (e.action == MotionEvent.ACTION_MOVE) {
                        val dx = e.x - downX
                        val dy = e.y - downY

                        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                        // Movement along the pager axis counts half, so a diagonal drag leans
                        // toward the cross axis. With a horizontal pager, dx = 20 and dy = 12 give
                        // 10 against 12.
                        val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                        val scaledDy = abs(dy) * if (isVpHorizontal.not()) .5f else 1f

                        // Until either scaled distance passes the slop, the pager stays disabled
                        // from ACTION_DOWN.
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // A non-null activePager means a NestedRecycleViewScrollableHost owns
                            // the gesture, and only that host decides whether the pager is
                            // enabled.
                            if (NestedRecycleViewScrollableHost.activePager == null) {
                                // The pager takes the touch only for swipes along its own axis
                                getParentViewPager()?.isUserInputEnabled =
                                    if (isVpHorizontal) abs(dx) > abs(dy) else abs(dy) > abs(dx)
                            }
                        }
                    }
                }
            }
        }
        // The pager flag is only a side effect. Interception itself is always left to
        // RecyclerView.
        return super.onInterceptTouchEvent(e)
    }
}
