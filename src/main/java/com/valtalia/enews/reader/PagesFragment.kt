/*
 * Shows an issue's pages in a ViewPager and keeps the pager, the section tabs and the options menu
 * in step with the issue's current page. The issue, the PageSpanTracker built from it and the
 * PagesAdapter are shared state. onConfigurationChanged rebuilds the tracker from the orientation
 * and settings, gives it to a new adapter, then calls setPageCount to move the pager to the
 * current page. Download callbacks (onCode, onText) add pager items for pages as they become
 * ready, and the listeners are removed once the view or fragment goes away. The issue and pager
 * must be set, and onCreateOptionsMenu must have run, before any method that reads the lateinit
 * fields or menu items; the companion builds the analytics events the fragment sends.
 */
package com.valtalia.enews.reader

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.article.Issue2
import app.article.PageData2
import app.callback.CodeCallback
import app.callback.EventNotifier
import app.callback.TextCallback
import app.db.CropPickerLauncher
import app.event.ArticleMetadata
import app.event.SectionHeaderEvent
import app.logging.MessageFormatter
import app.pages.PagesAdapter
import app.pageview.IssueNavigationState
import logging.Logger
import app.storage2.AppUtils
import app.tabs.TabScrollable
import device.DeviceInfoFactory
import com.bumptech.glide.AppHelpers
import com.valtalia.bookmark.repo.BookmarkRepository
import com.valtalia.enews.R
import com.valtalia.enews.activities.archive.ArchiveScope
import com.valtalia.enews.activities.archive.BookmarkHelper
import com.valtalia.enews.activities.pageview.NonInterceptingViewPager
import com.valtalia.enews.activities.pageview.digital.PageSpanTracker
import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout
import com.valtalia.enews.activities.pageview.thirdparty.viewpagerindicator.UnderlinePageIndicator
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.valtalia.enews.manager.AnalyticsServiceManager
import com.valtalia.enews.model.IssueDownloadState
import app.issue.IssueManager
import com.valtalia.enews.settings.CCISettingsManager
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.TraceMachine
import com.uber.rxdogtag.ReaderUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import com.newrelic.agent.android.tracing.Trace
import com.valtalia.enews.reader.Toggleable

@Instrumented
open class PagesFragment : Fragment(), CodeCallback, TextCallback, ReaderScreenCallbacks, TraceFieldInterface {

    /**
     * Created in onConfigurationChanged and cleared in onDestroyView, so every use goes through a
     * null check.
     */
    var pagerAdapter: PagesAdapter? = null
    lateinit var pager: NonInterceptingViewPager
    var container: ViewGroup? = null
    private var pageIndicator: UnderlinePageIndicator? = null
    lateinit var pageViewSectionTab: SectionTabLayout
    lateinit var mAddBookmarkMenuItem: MenuItem
    lateinit var shareMenuItem: MenuItem
    lateinit var mNavigationHistoryBackButton: MenuItem
    lateinit var mToggleFitToWidthMenuItem: MenuItem
    var bookmarkRepo: BookmarkRepository? = null
    /**
     * Set from the current orientation in onCreate and again in onConfigurationChanged.
     */
    var portrait: Boolean = false
    var fitToWidth: Boolean = false
    /**
     * Recomputed as portrait || the singlePageMode setting, so it is true in any portrait
     * orientation; it picks the tracker's single-page layout and the adapter's orientation value.
     */
    var twoPageMode: Boolean = true
    /**
     * True only while the pager is moved or refreshed from code; read back through
     * ignorePageSelection.
     */
    var updatingPages: Boolean = false
    var pendingFlag: Boolean = false
    var unusedFlag: Boolean = false

    lateinit var issue: Issue2
    /**
     * Rebuilt from issue in onConfigurationChanged; maps page indexes to pager positions and
     * positions to page offsets.
     */
    lateinit var physicalIssue: PageSpanTracker
    @JvmField
    val logTag: String = PagesFragment::class.simpleName!!
    val navArgs: Lazy<PagesFragmentArgs> = navArgs()

    /**
     * Does nothing if the host is not a ReaderActivity or has no scrollTabs; the tabs view must
     * implement TabScrollable or the cast throws.
     */
    fun scrollSectionTabTo(index: Int) {
        val readerActivity = requireActivity() as? ReaderActivity
        readerActivity?.scrollTabs?.let {
            (it as TabScrollable).scrollToTab(index)
        }
    }

    /**
     * The first branch covers every case with no facing page to pair: portrait, the first or last
     * page, a page that is already a spread or is locked, or the single-page setting. In both
     * branches the host must be a ReaderActivity or the cast throws.
     */
    fun adjustSpreadForPage(pageData: PageData2, index: Int) {
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE ||
            index == 0 ||
            index == physicalIssue.getPageCount(false) - 1 ||
            pageData.isSpread || pageData.isLocked ||
            CCISettingsManager.getSettings().singlePageMode
        ) {
            requireActivity() as ReaderActivity
        } else {
            val ids = mutableListOf<String>()
            var logicalIndex = 0
            val issue = issue
            // Counts logical page numbers up to and including pageData, skipping interstitials; a
            // spread other than pageData counts as two. Example: pages A (single), B (spread), C
            // (target) give 1, then 3, then 4, and the loop stops at C.
            for (i in issue.pages.indices) {
                val page = issue.pages[i]
                if (page in issue.interstitials) continue
                logicalIndex += if (page.isSpread && page !== pageData) 2 else 1
                if (page === pageData) break
            }
            // The two ids are the page's logical number and the one after it, so the example above
            // gives "4" and "5".
            ids.add(logicalIndex.toString())
            logicalIndex++
            ids.add(logicalIndex.toString())
            requireActivity() as ReaderActivity
        }
    }

    /**
     * The tracker returns the pager positions that hold the page at index, laid out as single
     * pages when portrait or twoPageMode holds; each is added to the adapter, and nothing is added
     * while the adapter is null.
     */
    fun addPageItems(index: Int) {
        val positions = physicalIssue.getPagePositions(index, portrait || twoPageMode)
        for (pos in positions) {
            pagerAdapter?.addItem(pos)
        }
    }

    /**
     * A digital issue switches its sliding panel between ANCHORED and COLLAPSED; any other issue
     * either slides the scroll tabs in or hands them to pageViewState to hide.
     */
    fun toggleScrubber() {
        val host = requireActivity() as? Toggleable
        if (host != null) {
            // A host that is a Toggleable must also be a ReaderActivity, or the cast
            // throws.
            val readerActivity = host as ReaderActivity
            if (readerActivity.issue.isDigital) {
                if (readerActivity.slidingPanel.panelState != SlidingUpPanelLayout.PanelState.ANCHORED) {
                    // Only the opening move is tracked; collapsing the panel sends no show event.
                    readerActivity.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
                    val readerIssue = readerActivity.issue
                    AppUtils.trackEmbedKitEvent(
                        readerIssue,
                        CCIEventActionEnum.CCIEventActionEmbedKitShowScrubber,
                        readerActivity,
                        readerIssue.issueName,
                        -1.0f
                    )
                } else {
                    readerActivity.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            } else {
                val pageViewState = readerActivity.pageViewState
                if (pageViewState != null) {
                    if (pageViewState.isScrubberVisible) {
                        // With the scrubber showing, hiding is left to pageViewState through the
                        // scroll target, and ElevationResetRunnable is posted to run 700 ms later,
                        // the same length as the show animation below.
                        pageViewState.setScrollTarget(readerActivity.scrollTabs)
                        readerActivity.scrollTabs?.let {
                            it.postOnAnimationDelayed(ElevationResetRunnable(it, 0), 700)
                        }
                    } else {
                        readerActivity.scrollTabs?.let {
                            it.visibility = View.VISIBLE
                            // Slides the tabs up from one tab height below their resting place to
                            // zero over 700 ms; fillAfter keeps them at the end position once the
                            // animation ends.
                            val animation = TranslateAnimation(0.0f, 0.0f, it.height.toFloat(), 0.0f)
                            animation.duration = 700
                            animation.fillAfter = true
                            it.startAnimation(animation)
                            // The flag is set only when scrollTabs exists, so a host without tabs
                            // stays in the hidden state.
                            pageViewState.isScrubberVisible = true
                        }
                        // Raising the tabs one unit above the title strip's elevation draws them
                        // over it.
                        readerActivity.findViewById<View>(R.id.title_strip)?.let { title ->
                            readerActivity.scrollTabs?.let { scroll ->
                                scroll.elevation = title.elevation + 1
                            }
                        }
                    }
                }
            }
        }
        // The button click is tracked on every call, even when the host is not a
        // Toggleable.
        trackPagesEvent(this, CCIEventActionEnum.CCIEventActionEmbedKitPagesScrubberButtonClick)
    }

    /**
     * Requires onCreateOptionsMenu to have run first, since the menu item is lateinit.
     */
    override fun setFullScreen(yes: Boolean) {
        mAddBookmarkMenuItem.isVisible = yes
    }

    /**
     * documentId must not be null: the !! throws before the directory check.
     */
    override fun onCode(pageIndex: Int, documentId: String?) {
        if (documentId!! == issue.issueDirectory) {
            // A fragment that is no longer attached stops listening instead of touching its views.
            if (!isAdded || isRemoving || isDetached) {
                EventNotifier.removeCropEventListener(this)
                EventNotifier.removeGeneralListener(this)
                return
            } else {
                // Hops to the main thread before changing the adapter. The fragment state is
                // checked again on delivery, since the activity may finish or the fragment detach
                // between the callback and the main thread running it.
                Observable.just("data")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        FunctionConsumer(
                            0,
                            { _: String ->
                                if (activity != null && activity?.isFinishing == false && !isDetached) {
                                    addPageItems(pageIndex)
                                } else {
                                    EventNotifier.removeCropEventListener(this)
                                    EventNotifier.removeGeneralListener(this)
                                }
                            })
                    )
            }
        }
    }

    override fun setPageIndex(index: Int) {
        if (physicalIssue.issue.isDigital && requireActivity() is ReaderActivity) {
        }
    }

    /**
     * Moves the pager to the position holding page index. Example: if findPosition gives
     * horizontal 5 while the pager shows 4, the pager moves to 5 and the section tabs scroll to
     * the page offset the tracker reports for 5; if it already shows 5, only the pending item
     * check runs.
     */
    override fun setPageCount(index: Int) {
        val page = issue.currentArticle.currentPage
        adjustSpreadForPage(page, index)
        val tracker = physicalIssue
        val singlePageLayout =
            twoPageMode || resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val position = tracker.findPosition(index)
        val currentItem = pager.currentItem

        if (position.horizontal != currentItem) {
            // Setting currentItem can fire the page change listener before the assignment returns,
            // which is why the flag brackets this one assignment.
            updatingPages = true
            pager.currentItem = position.horizontal
            updatingPages = false
            val pageIndex = physicalIssue.getPageOffsetInSpan(position.horizontal)
            Logger.info(
                MessageFormatter.format(
                    "issue.currentPage.id = " + issue.currentArticle.currentPage.pageId +
                            ", index = " + pageIndex + ", coordinates.horizontal = " + position.horizontal +
                            ", pageIndex = " + index
                )
            )
            scrollSectionTabTo(pageIndex)
        }
        pagerAdapter?.let {
            // If the adapter has no item for that position yet, the position is kept as its
            // pendingItem rather than dropped.
            if (it.findItem(position.horizontal) == null) {
                it.pendingItem = position
            }
        }
    }

    /**
     * The IssueManager state must be an IssueNavigationState with an issue, or the cast or !!
     * throws; the current page is recorded first so canGoBack reflects it when setting the back
     * item.
     */
    override fun onBackPressed2() {
        val issueManager = IssueManager.getInstance()
        val state = issueManager.state as IssueNavigationState
        state.updateCurrentPage(state.issue!!.currentArticle.currentPage)
        mNavigationHistoryBackButton.isVisible = state.canGoBack()
    }

    override fun getPageView(): PageSpanTracker {
        return physicalIssue
    }

    /**
     * The page is added only when the PDF that became ready is the current page's; otherwise
     * pageIndex stays -1 and nothing is added. Once the whole issue is DOWNLOADED the crop
     * listener is dropped, while the general listener stays registered.
     */
    override fun onText(issueId: String, pdf: String?) {
        if (issueId == issue.issueDirectory) {
            val page = issue.currentArticle.currentPage
            val pageIndex = if (pdf == page.pdfReference) page.pageIndex else -1
            if (pageIndex != -1 && !isDetached && activity != null && activity?.isFinishing == false && isAdded && !isRemoving && !isDetached) {
                addPageItems(pageIndex)
            }
            if (issue.issueCache.downloadState == IssueDownloadState.DOWNLOADED) {
                EventNotifier.removeCropEventListener(this)
            }
        }
    }

    /**
     * Order matters: the tracker is rebuilt first because the adapter is built on it, the page is
     * reselected next so setPageCount reads the updated current page, and the pager is moved last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        twoPageMode = portrait || CCISettingsManager.getSettings().singlePageMode
        val isReaderActivity = requireActivity() is ReaderActivity

        // Pages are laid out singly in twoPageMode or when the issue itself has only single pages.
        physicalIssue = PageSpanTracker(
            issue,
            twoPageMode || issue.isSinglePages
        )

        (requireActivity() as? ReaderActivity)?.scrollTabs?.let { (it as TabScrollable).reset() }

        if (!CCISettingsManager.getSettings().singlePageMode) {
            // With the single-page setting on, the current page is left as is. Otherwise, since
            // twoPageMode already includes portrait, this branch runs whenever twoPageMode holds
            // and snaps to the first page of the page's position; landscape spreads use
            // positionOfPage instead.
            if (twoPageMode || portrait) {
                issue.selectPage(
                    ReaderUtils.firstPageOfPosition(
                        issue,
                        issue.currentArticle.currentPage.pageIndex
                    )
                )
            } else {
                issue.selectPage(
                    ReaderUtils.positionOfPage(
                        issue,
                        issue.currentArticle.currentPage.pageIndex
                    )
                )
            }
        }

        pagerAdapter = PagesAdapter(
            childFragmentManager,
            physicalIssue,
            (requireActivity() as ReaderActivity).pageViewState
        )
        // 1 is the value of Configuration.ORIENTATION_PORTRAIT, so in twoPageMode the adapter gets
        // the portrait value whatever the real orientation.
        pagerAdapter!!.orientation = if (twoPageMode) 1 else resources.configuration.orientation
        pager.setAdapter(pagerAdapter)

        setPageCount(
            issue.currentArticle.currentPage.pageIndex
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // TraceMachine brackets the whole method, so exitMethod has to stay the last call.
        TraceMachine.startTracing("PagesFragment")
        TraceMachine.enterMethod(null, "PagesFragment#onCreate", null)
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        AnalyticsServiceManager.instance.initialize()

        // A repository assigned before onCreate is kept; otherwise one is built from the context.
        // Either way bookmarkRepo is non-null afterwards, which the !! in onCreateOptionsMenu
        // relies on.
        if (bookmarkRepo == null) {
            bookmarkRepo = BookmarkRepository(requireContext())
        }

        portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        twoPageMode = portrait || CCISettingsManager.getSettings().singlePageMode

        TraceMachine.exitMethod()
    }

    /**
     * Besides building the menu, stores the items that setFullScreen, onBackPressed2 and the
     * accessors below read, so it must run before them.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.embedkit_pagesview, menu)

        // Show or hide menu items according to the settings
        mAddBookmarkMenuItem = menu.findItem(R.id.page_view_bookmark)

        menu.findItem(R.id.show_as_single_page).isVisible = CCISettingsManager.getSettings().showSinglePageOption
        menu.findItem(R.id.page_rotate).isVisible = CCISettingsManager.getSettings().showRotateOption
        mAddBookmarkMenuItem.isVisible = CCISettingsManager.getSettings().bookmarksEnabled

        mNavigationHistoryBackButton = menu.findItem(R.id.bookmarks_nav_back)

        val issueManager = IssueManager.getInstance()
        val state = issueManager.state as IssueNavigationState
        mNavigationHistoryBackButton.isVisible = state.canGoBack()

        shareMenuItem = menu.findItem(R.id.share_items)
        shareMenuItem.isVisible = CCISettingsManager.getSettings().shareEnabled

        mToggleFitToWidthMenuItem = menu.findItem(R.id.toggle_fit_to_width)

        var hideFitToWidth = false
        // With alwaysShowFitToWidth set, hideFitToWidth stays false and the item is shown.
        // Otherwise fitToWidth turns true only if the issue's script.js exists, is not empty and
        // contains the text isFitToWidth.
        if (!CCISettingsManager.getSettings().alwaysShowFitToWidth) {
            val scriptFile = issue.getObjectFile("script.js")
            if (scriptFile.exists()) {
                val scriptContent = AppHelpers.readFileAsString(scriptFile)
                if (scriptContent.isNotEmpty()) {
                    fitToWidth = scriptContent.contains("isFitToWidth")
                }
            }

            // Reduces to hasPdf || !fitToWidth: a page with a PDF always hides the item, and a
            // page without one shows it only when fitToWidth is true.
            hideFitToWidth = !fitToWidth && !issue.currentArticle.currentPage.hasPdf ||
                issue.currentArticle.currentPage.hasPdf
        }

        if (hideFitToWidth) {
            mToggleFitToWidthMenuItem.isVisible = false
        } else {
            mToggleFitToWidthMenuItem.isVisible = true

            // Set toggle fit to width menu item by two page/single page mode
            if (CCISettingsManager.getSettings().singlePageMode) {
                mToggleFitToWidthMenuItem.title =
                    resources.getString(R.string.toggle_fit_to_width_on_single)
                mToggleFitToWidthMenuItem.setIcon(R.drawable.ic_fixed_width)
            } else {
                mToggleFitToWidthMenuItem.title =
                    resources.getString(R.string.toggle_fit_to_width_on_double)
                mToggleFitToWidthMenuItem.setIcon(R.drawable.ic_fit_to_width)
            }
        }

        // Set icon by bookmark status
        if (mAddBookmarkMenuItem.isVisible) {
            val archiveScope = ArchiveScope.scope
            // The filled icon marks the current page as bookmarked in the repository; the check
            // runs only while the item is visible.
            if (BookmarkHelper.isBookmarked(
                    bookmarkRepo!!,
                    issue.currentArticle.currentPage.pageId
                )
            ) {
                mAddBookmarkMenuItem.icon =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_bookmark)
            } else {
                mAddBookmarkMenuItem.icon =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.ic_bookmark_outline)
            }
        }
    }

    /**
     * Listeners are removed before the view is torn down so download callbacks stop reaching the
     * fragment; the adapter is dropped only after super returns.
     */
    override fun onDestroyView() {
        EventNotifier.removeCropEventListener(this)
        EventNotifier.removeGeneralListener(this)
        super.onDestroyView()
        pagerAdapter = null
    }

    /**
     * Repeats the removal from onDestroyView, so the listeners are also dropped when the fragment
     * detaches.
     */
    override fun onDetach() {
        EventNotifier.removeCropEventListener(this)
        EventNotifier.removeGeneralListener(this)
        super.onDetach()
    }

    /**
     * Bracketed by updatingPages like the move in setPageCount, so selections fired while the
     * adapter reloads count as made from code.
     */
    override fun refresh() {
        updatingPages = true
        pagerAdapter?.notifyDataSetChanged()
        updatingPages = false
    }

    /**
     * Consumes the tap (returns true) only when tapHidesScrubber is set and the scrubber is
     * showing, after hiding it; every other tap returns false and passes on. A Toggleable host
     * must also be a ReaderActivity or the cast throws.
     */
    override fun handlePageTouch(e: MotionEvent): Boolean {
        if (CCISettingsManager.getSettings().tapHidesScrubber) {
            val host = requireActivity() as? Toggleable
            val scrubberVisible = if (host != null) {
                (host as ReaderActivity).pageViewState?.isScrubberVisible ?: false
            } else {
                false
            }
            if (scrubberVisible) {
                toggleScrubber()
                return true
            }
        }
        return false
    }

    /**
     * Builds the page description used for event labels from the current page's section, layout,
     * id, number text and name.
     */
    fun createPageInfo(): CropPickerLauncher {
        val page = issue.currentArticle.currentPage
        return page.let {
            CropPickerLauncher(it.sectionName, it.layoutDescription, it.pageId, it.pageNumberText, it.pageName, 1)
        } ?: CropPickerLauncher("", "", "", "", "", 1)
    }

    companion object {
        /**
         * Sends through notifyPageEvent and carries the caller's params, whereas trackPagesEvent
         * below sends the same event shape through dispatchEvent with an empty map. eventLabel
         * must be a String or the cast throws.
         */
        @JvmStatic
        fun dispatchPagesEvent(issueView: PagesFragment, actionEnum: CCIEventActionEnum, params: Map<String, Any> = emptyMap()) {
            val context = CCIEventContextEnum.CCIEventContextEmbedKitPageView
            val pageInfo = issueView.createPageInfo()
            val label = pageInfo.eventLabel as String

            EventNotifier.notifyPageEvent(
                SectionHeaderEvent(
                    context,
                    actionEnum,
                    label,
                    -1f,
                    params,
                    DeviceInfoFactory.clientInfo(issueView.requireContext()),
                    ArticleMetadata(
                        issueView.issue.publicationName,
                        issueView.issue.issueName,
                        issueView.issue.zone,
                        issueView.issue.edition,
                        issueView.issue.issueDate,
                        issueView.issue.issueCache.cacheId,
                        issueView.issue.issueDirectory,
                        issueView.issue.issueId),
                    pageInfo)
            )
        }

        /**
         * Used for button clicks such as the scrubber toggle; needs an attached fragment, since
         * requireContext throws otherwise.
         */
        @JvmStatic
        fun trackPagesEvent(issueView: PagesFragment, actionEnum: CCIEventActionEnum) {
            val context = CCIEventContextEnum.CCIEventContextEmbedKitPageView
            val pageInfo = issueView.createPageInfo()
            val label = pageInfo.eventLabel as String

            EventNotifier.dispatchEvent(
                SectionHeaderEvent(
                    context,
                    actionEnum,
                    label,
                    -1f,
                    emptyMap<String, Any>(),
                    DeviceInfoFactory.clientInfo(issueView.requireContext()),
                    ArticleMetadata(
                        issueView.issue.publicationName,
                        issueView.issue.issueName,
                        issueView.issue.zone,
                        issueView.issue.edition,
                        issueView.issue.issueDate,
                        issueView.issue.issueCache.cacheId,
                        issueView.issue.issueDirectory,
                        issueView.issue.issueId),
                    pageInfo)
            )
        }
    }

    // The names the generated subclass and the reader give these.
    var _pager: NonInterceptingViewPager?
        get() = if (this::pager.isInitialized) pager else null
        set(value) { if (value != null) pager = value }
    /**
     * Returns null until pageViewSectionTab is set, and a null assignment is ignored, like _pager
     * above.
     */
    var _pageViewSectionTab: SectionTabLayout?
        get() = if (this::pageViewSectionTab.isInitialized) pageViewSectionTab else null
        set(value) { if (value != null) pageViewSectionTab = value }
    var _physicalIssue: PageSpanTracker
        get() = physicalIssue
        set(value) { physicalIssue = value }
    val addBookmarkMenuItem: MenuItem get() = mAddBookmarkMenuItem
    /** True while the pager is moved from code: the page change listener then ignores the selection. */
    val ignorePageSelection: Boolean get() = updatingPages
    /**
     * Exposes twoPageMode under this name, so it is true in portrait as well as with the
     * single-page setting.
     */
    val singlePageMode: Boolean get() = twoPageMode
    val TAG: String get() = logTag
    var indicator: UnderlinePageIndicator?
        get() = pageIndicator
        set(value) { pageIndicator = value }
    var _issue: Issue2
        get() = issue
        set(value) { issue = value }
    /**
     * Instance form of the companion's trackPagesEvent.
     */
    fun trackPagesEvent(actionEnum: CCIEventActionEnum) = trackPagesEvent(this, actionEnum)
    /** True while a page change selects its section tab (the tab listener then ignores it). */
    var isSectionSyncing: Boolean = false
    /**
     * Forwards to adjustSpreadForPage with the same page and index.
     */
    fun onPageShown(pageData: PageData2, index: Int) = adjustSpreadForPage(pageData, index)
    val toggleFitToWidthMenuItem: MenuItem get() = mToggleFitToWidthMenuItem

    override fun _nr_setTrace(trace: Trace?) {}
}
