package sg.com.selsadex.uikit.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2 (handles nested scrolling)
 * Common interface for handling scrolling in nested scenarios for both horizontal and vertical ViewPager2
 */
class NestedRecycleViewScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    companion object {
        /**
         * The pager that currently owns the gesture.
         */
        var activePager: ViewPager2? = null
    }
    /**
     * First child if available
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Traverse up hierarchy to find parent ViewPager2
     */
    private fun getParentViewPager(): ViewPager2? {
        // Same walk as in CommonRecyclerView: the nearest ViewPager2 ancestor, or null when none
        // is found.
        var v: View? = if (parent is View) parent as? View else null
        while (v != null && v !is ViewPager2) {
            val p = v.parent
            v = if (p is View) p else null
        }
        return v
    }

    /**
     * Whether the child can scroll against [delta] along the given orientation.
     * @param delta Movement distance (positive = move down/right, negative = up/left)
     * @param orientation ViewPager2 orientation (ORIENTATION_HORIZONTAL = 0, ORIENTATION_VERTICAL = 1)
     */
    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        // The content scrolls opposite to the finger. A drag right (delta > 0) asks whether the
        // child can scroll toward the start (-1). A zero delta gives direction 0.
        val direction = -sign(delta).toInt()
        val canScroll = when (orientation) {
            // With no child, this reports that it cannot scroll.
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
        return canScroll
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (e != null) {
            val parentViewPager = getParentViewPager() ?: return super.onInterceptTouchEvent(e)
            val orientation = getParentViewPager()?.orientation ?: return super.onInterceptTouchEvent(e)

            // Quick exit if child can't scroll in either direction along the pager axis
            val couldScroll = canChildScroll(-1f, orientation) ||
                             canChildScroll(1f, orientation)
            // A child that cannot scroll either way along the axis takes no part. The pager flag
            // and activePager are left untouched.
            if (!couldScroll) return super.onInterceptTouchEvent(e)

            if (e.action == MotionEvent.ACTION_DOWN) {
                downX = e.x
                downY = e.y
                // Disable the pager and mark it as the one owning the gesture
                getParentViewPager()?.isUserInputEnabled = false
                // While this is set, CommonRecyclerView does not change the pager's input flag on
                // move events.
                activePager = parentViewPager
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - downX
                val dy = e.y - downY

                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                // Halves the along-axis distance, as in CommonRecyclerView. The cross axis
                // therefore wins near-diagonal drags.
                val scaledDy = abs(dy) * if (!isVpHorizontal) .5f else 1f

                // No decision is made below the slop, so the pager stays disabled from
                // ACTION_DOWN.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {

                    // Detect if gesture runs across the ViewPager2 axis
                    val gestureAcrossAxis = isVpHorizontal == (scaledDy > scaledDx)

                    // The pager must not flip on a gesture across its axis
                    if (gestureAcrossAxis) {
                        parentViewPager.isUserInputEnabled = false
                    } else {
                        // Let the pager flip only once the child cannot scroll any further
                        val delta = when (orientation) {
                            ViewPager2.ORIENTATION_HORIZONTAL -> dx
                            ViewPager2.ORIENTATION_VERTICAL -> dy
                            else -> throw IllegalArgumentException()
                        }

                        // The pager is re-enabled only at the child's edge in the drag direction.
                        // Dragging back into scrollable content disables it again.
                        if (canChildScroll(delta, orientation)) {
                            parentViewPager.isUserInputEnabled = false
                        } else {
                            parentViewPager.isUserInputEnabled = true
                        }
                    }
                }
            }
        }
        // This host never intercepts on its own. It only toggles the pager's input flag.
        return super.onInterceptTouchEvent(e)
    }
}
