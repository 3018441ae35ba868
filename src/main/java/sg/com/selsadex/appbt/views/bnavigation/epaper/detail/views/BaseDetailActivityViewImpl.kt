package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views

import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.customs.EpaperViewPager
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.epaper.listeners.EpaperDetailClickHandler
import app.epaper.pages.PageSectionPagerAdapter
import app.epaper.pages.PageThumbnailAdapter
import app.ui.binding.DetailScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import containers.ContainerBinding
import org.koin.core.component.KoinComponent
import panels.PanelBinding
import panels.RowBinding
import sg.com.selsadex.appbt.domains.flattenPages
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActionToggle
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivityView
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailEffectDone
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailEffectNone
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.MediaHelper
import sg.com.selsadex.appbt.views.feed.FeedNavigator
import sg.com.selsadex.dalvovik.models.PublicationPaper

/**
 * The views of the e-paper detail screen: the pager of the edition's pages, the sheet of page
 * thumbnails and section tabs, and the search row. They are kept by Koin beyond the activity, which
 * sets and clears the bindings.
 */
abstract class BaseDetailActivityViewImpl(val mediaHelper: MediaHelper) : DetailActivityView, KoinComponent, Observer<Any> {
    var activityBinding: DetailScreenBinding? = null
    var bottomSheetActivityBinding: PanelBinding? = null
    var searchBinding: RowBinding? = null
    var pagerBinding: ContainerBinding? = null
    var bottomSheet: BottomSheetBehavior<*>? = null

    /** The screen's mode (reading, search, its results) and the one before it. */
    var currentState: Any? = null
    var previousState: Any? = null

    val feedNavigator get() = FeedNavigator.Companion

    /** Handles the buttons, tabs and search field. */
    val presenter: EpaperDetailClickHandler by lazy { EpaperDetailClickHandler(this as EpaperDetailView) }

    var zoom: DetailActivityView.ZOOM = DetailActivityView.ZOOM.ZOOMED_OUT
        private set

    /** The thumbnail of the page shown is the selected one. */
    val spanHelper = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            (bottomSheetActivityBinding?.pageListRecyclerView?.adapter as PageThumbnailAdapter?)?.let {
                val previous = it.selectedPosition
                it.selectedPosition = position
                it.notifyItemChanged(previous)
                it.notifyItemChanged(position)
            }
        }
    }

    override fun goToPage(position: Int) {
        pagerBinding?.selectPager?.currentItem = position
    }

    override fun setZoom(zoom: DetailActivityView.ZOOM) {
        this.zoom = zoom
    }

    override fun renderState(state: Any?) {
        previousState = currentState
        currentState = state
        when (state) {
            DetailEffectNone -> {
                searchBinding?.searchLayout?.visibility = View.GONE
                showAppBar()
            }
            is DetailEffectDone -> {
                searchBinding?.searchLayout?.visibility = View.VISIBLE
                activityBinding?.appBarLayout?.visibility = View.GONE
            }
        }
    }

    override fun showAppBar() {
        activityBinding?.appBarLayout?.visibility = View.VISIBLE
    }

    /** Shows the pages of [paper], its sections as tabs and its thumbnails. */
    fun showPaper(paper: PublicationPaper) {
        val pages = paper.listSection.flattenPages()
        (pagerBinding?.selectPager?.adapter as PageSectionPagerAdapter?)?.let {
            it.sections.clear()
            it.sections.addAll(paper.listSection)
            it.pages.clear()
            it.pages.addAll(pages)
            it.notifyDataSetChanged()
        }
        (bottomSheetActivityBinding?.pageListRecyclerView?.adapter as PageThumbnailAdapter?)?.let {
            it.items.clear()
            it.items.addAll(pages)
            it.notifyDataSetChanged()
        }
        bottomSheetActivityBinding?.sectionsTabLayout?.let { tabs ->
            tabs.removeAllTabs()
            paper.listSection.forEach { tabs.addTab(tabs.newTab().setText(it.displayName)) }
        }
        bottomSheetActivityBinding?.sheetTitle?.text = paper.date
    }

    /** A zoomed page keeps the pager from swiping to the next one. */
    override fun onChanged(value: Any) {
        if (value is DetailActionToggle) {
            (pagerBinding?.selectPager as EpaperViewPager?)?.swipeEnabled = !value.enabled
            setZoom(if (value.enabled) DetailActivityView.ZOOM.ZOOMED_IN else DetailActivityView.ZOOM.ZOOMED_OUT)
        }
    }
}
