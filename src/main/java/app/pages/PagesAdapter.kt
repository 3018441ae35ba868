package app.pages

import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.pageview.PageViewState
import com.valtalia.enews.activities.pageview.digital.PageSpanTracker
import com.valtalia.enews.activities.pageview.digital.span.AbstractSpanFragment
import com.valtalia.enews.activities.pageview.digital.span.SpanFragment
import model.BookmarkData
import position.PagePosition

/**
 * The replica reader's page pager: one SpanFragment per span of the tracker. The reader screens
 * (PagesFragment, PageViewActivity) set orientation; in portrait every spread counts as one item.
 */
class PagesAdapter(
    fragmentManager: FragmentManager,
    val tracker: PageSpanTracker,
    val pageViewState: PageViewState?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** A live page of the pager: its position and its fragment. */
    class PageHolder(val position: Int, val pageFragment: AbstractSpanFragment)

    @JvmField var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /** The pages the pager holds now. */
    val holders = ArrayList<PageHolder>()

    /** The page shown; set by the pager before it is read. */
    lateinit var currentItem: PageHolder

    /** A page position asked for before the pager held its span; applied when the span is made. */
    var pendingItem: PagePosition? = null

    override fun getCount(): Int = tracker.getPageCount(orientation == Configuration.ORIENTATION_PORTRAIT)

    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun getItem(position: Int): Fragment {
        val fragment: AbstractSpanFragment = SpanFragment()
        pageViewState?.let { fragment.bindPage(tracker, position, it) }
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as AbstractSpanFragment
        holders.removeAll { it.position == position }
        holders.add(PageHolder(position, fragment))
        pendingItem?.takeIf { it.horizontal == position }?.let {
            fragment.setPageIndex(it.pageIndex)
            pendingItem = null
        }
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        holders.removeAll { it.position == position }
        super.destroyItem(container, position, item)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        holders.firstOrNull { it.pageFragment === item }?.let { currentItem = it }
    }

    fun findItem(position: Int): PageHolder? = holders.firstOrNull { it.position == position }

    /** Shows the page of position in its span, or keeps it pending until the span is made. */
    fun addItem(position: PagePosition) {
        val holder = findItem(position.horizontal)
        if (holder != null) holder.pageFragment.setPageIndex(position.pageIndex) else pendingItem = position
    }

    /** Redraws the pages (after a fit change). */
    fun refreshPages() = notifyDataSetChanged()

    /** The name PageViewActivity gives refreshPages after moving to a page. */
    fun reloadPages() = refreshPages()
}

// The reader screens name the page fragment's members by their roles.
fun AbstractSpanFragment.createBookmarkData(): BookmarkData? = getPageState()
fun AbstractSpanFragment.canChangeFit(): Boolean = isReady()
fun AbstractSpanFragment.isFitToWidth(): Boolean = isLoaded()
fun AbstractSpanFragment.setFitToWidth(fitToWidth: Boolean) = setVisible(fitToWidth)
fun AbstractSpanFragment.snapshotBitmap(): Bitmap? = getBitmap()
