/*
 * Drives the page-by-page reader screen. It binds the pager, page indicator and section tabs to
 * the issue named in navArgs, and keeps IssueManager's shared navigation state in step with that
 * issue. It also handles the toolbar actions for bookmarking, two-page and fit toggling, sharing,
 * cropping and stepping back through page history. onCreate installs this fragment's own
 * ObjectAdapter while the base fragment is created, and onViewCreated later notifies that
 * adapter's listeners. bindViews reads views through getViewAt, so it relies on rootView from
 * onCreateView, and onDestroyView drops those references again.
 */
package com.valtalia.enews.reader

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.ui.helpers2.isTablet
import app.callback.EventNotifier
import app.adapter.ObjectAdapter
import app.feed.model.MultiObserver
import app.pages.PagesAdapter
import app.pages.canChangeFit
import app.pages.createBookmarkData
import app.pages.isFitToWidth
import app.pages.setFitToWidth
import app.issue.IssueManager
import thumbnail.ThumbnailScrollView
import app.view2.ViewBinder
import app.view2.ViewProvider

import com.valtalia.enews.R
import com.valtalia.enews.activities.archive.BookmarkHelper
import com.valtalia.enews.activities.pageview.NonInterceptingViewPager
import com.valtalia.enews.activities.pageview.digital.PageSpanTracker
import com.valtalia.enews.activities.pageview.digital.span.PageChangeListener
import com.valtalia.enews.activities.pageview.thirdparty.viewpagerindicator.UnderlinePageIndicator
import com.valtalia.enews.cropper.CropActivity
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.manager.CCIPageViewSectionManager
import com.valtalia.enews.manager.PageSharingManager
import com.valtalia.enews.settings.CCISettingsManager
import com.valtalia.enews.util.AnalyticsService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

class PagesFragment_: PagesFragment(), ViewProvider, ViewBinder {
    /**
     * Root of the fragment's view; getViewAt returns null before onCreateView has set it and after
     * onDestroyView clears it.
     */
    var rootView : View? = null
    val injector = ObjectAdapter(8)
    override fun getViewAt(id: Int): View? = rootView?.findViewById(id)
    override fun bindViews(provider: ViewProvider) {
        // Each view is cast with a nullable cast, so a missing id leaves the field null, while the
        // steps below still dereference pager and indicator.
        _pager = provider.getViewAt(com.valtalia.enews.R.id.pager) as NonInterceptingViewPager?
        container = provider.getViewAt(com.valtalia.enews.R.id.adView) as ViewGroup?
        indicator = provider.getViewAt(com.valtalia.enews.R.id.indicator) as UnderlinePageIndicator?
        _pageViewSectionTab = provider.getViewAt(com.valtalia.enews.R.id.pageview_section_tabs) as SectionTabLayout?

        val bottomNavigationView = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // If the activity has no bottom navigation view or the item is not found, the null-aware
        // calls skip the check.
        val navigationItem = bottomNavigationView?.menu?.findItem(2131428508)
        navigationItem?.isChecked = true
        
        // Sharing is prepared for the navArgs issue id, while the Issue object itself comes from
        // the host activity, which this cast requires to be a ReaderActivity.
        PageSharingManager.prepareForIssue(navArgs.value.issueId)
        _issue = (activity as ReaderActivity).currentIssue()
        val manager = CCISettingsManager
        var title = manager.getSettings().readerTitle
        // Characters at or below a space are trimmed, so a null, empty or whitespace-only setting
        // such as "  " falls back to the issue's publication name.
        if (title == null || title.trim{ it <= ' '}.isEmpty()) {
            title = issue.publicationName
        }
        requireActivity().title = title
        if ((issue.articles.size > 0) && (!issue.articleIndexEnabled || isTablet(context))) {
        }
        // Article navigation data is computed only for non-digital issues. A NullPointerException
        // from it is logged as "IssueId is null" when navArgs has no id and as "Issue is null"
        // otherwise, reported and rethrown, so binding still fails.
        try {
            if (!issue.digital) CCIArticleManager.calculateArticleNavigationData(issue, CCIArticleManager.issue, CCIArticleManager.blackVersion)
        } catch (e: NullPointerException) {
            var exceptionName = "Issue"
            if (navArgs.value.issueId == null) exceptionName = "IssueId"
            val issueDetails = "${issue.publicationName} Date : ${issue.issueDate}"
            val exceptionMessage = exceptionName + " is null"
            Log.e(TAG, exceptionMessage, e)
            AnalyticsService.reportError()
            throw e
        }
        // reload the issue if it is already the open one, otherwise reset the navigation state for it
        val issueId = navArgs.value.issueId
        if (issueId == IssueManager.getInstance().navigationState.issue?.issueDirectory) {
            val pageState = IssueManager.getInstance().navigationState
            pageState.issue = IssueManager.getInstance().loadIssue(pageState.issueId)
        } else {
            // A different issue gets a fresh state: history is cleared, initialized is reset and
            // pendingPageIndex -1 means no page is waiting. The same issue keeps its history and
            // only has its Issue object reloaded.
            val historyEnabled = manager.getSettings().navigationHistoryEnabled
            val pageState = IssueManager.getInstance().navigationState
            pageState.historyEnabled = historyEnabled
            pageState.issueId = navArgs.value.issueId
            pageState.issue = null
            pageState.issue = IssueManager.getInstance().loadIssue(pageState.issueId)
            pageState.history.clear()
            pageState.initialized = false
            pageState.pendingPageIndex = -1
        }
        // Landscape UX is true only when the device is not in portrait and two-page mode is off,
        // e.g. a rotated phone with two-page mode disabled.
        val isLandscapeUX = !portrait && !twoPageMode
        IssueManager.getInstance().navigationState.setLandscapeUX(isLandscapeUX)
        _physicalIssue = PageSpanTracker(issue, twoPageMode)
        // The adapter pages through the PageSpanTracker rather than the issue directly, and in
        // two-page mode it is given portrait orientation whatever the device orientation is.
        pagerAdapter = PagesAdapter(childFragmentManager, physicalIssue, (requireActivity() as ReaderActivity).pageViewState).apply {
            orientation = if (twoPageMode) Configuration.ORIENTATION_PORTRAIT else resources.configuration.orientation
        }
        pager.setAdapter(pagerAdapter)
        // Only in single-page landscape is the current page index mapped through
        // ReaderUtils.positionOfPage and selected again.
        if (!(twoPageMode || resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)){

            val pageToSelect = com.uber.rxdogtag.ReaderUtils.positionOfPage(issue, issue.pageNavigator.currentPage.index)
            issue.selectPage(pageToSelect)
        }
        // Keeps one page on either side of the current one alive in the pager.
        pager.offscreenPageLimit = 1
        val pageChangeListener = ReaderPageChangeListener(this)
        // The same listener goes either to the indicator or straight to the pager, never both.
        // Both branches dereference indicator, so the layout must contain it.
        if (CCISettingsManager.getSettings().showPageIndicator && physicalIssue.getPageCount(portrait || twoPageMode) > 1) {
            // only hook up the indicator if there is more than one page
            indicator!!.setViewPager(pager)
            indicator!!.setOnPageChangeListener(pageChangeListener)
            indicator!!.visibility = View.VISIBLE
        } else {
            indicator!!.visibility = View.GONE
            pager.addOnPageChangeListener(pageChangeListener)
        }
        // With state saving off the pager keeps no position of its own, leaving the page to the
        // navigator index passed to setPageCount below.
        pager.isSaveEnabled = false
        // The section tabs, which a page change selects (a digital issue's too); a print issue's pager also reports to PageChangeListener.
        pageViewSectionTab.visibility = if (manager.getSettings().showSectionTabs) View.VISIBLE else View.GONE
        pageViewSectionTab.setupWithSections(CCIPageViewSectionManager.getSections(issue))
        if (!issue.digital) {
            pager.addOnPageChangeListener(PageChangeListener(this, 1))
        }
        // Existing tab listeners are cleared first, so binding again does not leave two listeners
        // attached.
        pageViewSectionTab.clearOnTabSelectedListeners()
        pageViewSectionTab.addOnTabSelectedListener(PagesTabSelectedListener(this))
        setPageCount(issue.pageNavigator.currentPage.index)
        pager.setPagesContainer(this)
        EventNotifier.addGeneralListener(this)
        EventNotifier.addCropEventListener(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // make this fragment's adapter the current one while the base fragment is created
        val previousAdapter = ObjectAdapter.instance
        ObjectAdapter.instance = injector
        ObjectAdapter.registerCallback(this)
        super.onCreate(savedInstanceState)
        // registerCallback receives this fragment before super.onCreate runs, and restoring
        // previousAdapter afterwards leaves other readers of the shared ObjectAdapter.instance
        // unaffected.
        ObjectAdapter.instance = previousAdapter
    }
    /**
     * Uses the base fragment's view when it provides one and otherwise inflates a fixed layout
     * into group without attaching it. The result is kept in rootView for getViewAt.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, group: ViewGroup?, state: Bundle?): View? {
        rootView = super.onCreateView(layoutInflater, group, state)
        if (rootView == null){
            rootView = layoutInflater.inflate(2131624423, group, false)
        }
        return rootView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null

        // Dropping these references means the destroyed view tree isn't held; bindViews assigns
        // them again for a new view.
        _pager = null
        indicator = null
        _pageViewSectionTab = null
    }
    /**
     * Each handled item returns true, and any other item goes to the base fragment.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            R.id.scrubber->{
                toggleScrubber()
                true
            }
            R.id.page_view_bookmark -> {
                // The bookmark item is disabled while the toggle runs and enabled again at the
                // end, whichever branch is taken.
                addBookmarkMenuItem.isEnabled = false
                val adapter = pagerAdapter
                // When the adapter is null or the current page yields no bookmark data, the elvis
                // branch shows the bookmark_outgoing toast and gives null, so the let below is
                // skipped.
                val archiveItem = (if(adapter == null) null else (adapter.currentItem.pageFragment.createBookmarkData())) ?: null.also{
                    Toast.makeText(
                        context,
                        getString(R.string.bookmark_outgoing),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                archiveItem?.let{
                    // An existing bookmark for this refId is removed, otherwise the page is saved,
                    // and refId must be non-null here. Each branch offers a snackbar action whose
                    // BookmarkClickListener reverses what was just done.
                    if (BookmarkHelper.hasBookmark(bookmarkRepo!!, it.refId!!)){
                        BookmarkHelper.deleteBookmark(
                            bookmarkRepo!!,
                            BookmarkHelper.getBookmark(bookmarkRepo!!, it.refId!!)
                        )
                        addBookmarkMenuItem.icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_bookmark_outline_grey_24dp)

                        val snackbar = Snackbar.make(pager, getString(R.string.bookmark_removed), Snackbar.LENGTH_SHORT)
                            .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                            .setAction(getString(R.string.undo), BookmarkClickListener(this, it, UNDO))
                        snackbar.show()
                    }else{
                        BookmarkHelper.saveBookmarkData(bookmarkRepo!!, it)
                        addBookmarkMenuItem.icon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_bookmark_grey_24dp)

                        val snackbar = Snackbar.make(pager, getString(R.string.bookmark_added), Snackbar.LENGTH_SHORT)
                            .setActionTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                            .setAction(getString(R.string.view), BookmarkClickListener(this, it, VIEW))
                        snackbar.show()
                    }
                }
                addBookmarkMenuItem.isEnabled = true
                // The click is tracked even when no bookmark data was available.
                trackPagesEvent(CCIEventActionEnum.CCIEventActionEmbedKitArticleBookmarkButtonClick)
                true
            }
            R.id.toggle_scaling -> {
                // The new mode negates the stored setting rather than the twoPageMode field, and
                // it is persisted at once; e.g. stored false gives true and stores true.
                twoPageMode = !CCISettingsManager.getSettings().twoPageModeEnabled  // toggle whether two pages should be shown, in preference
                CCISettingsManager.getSettings().twoPageModeEnabled = twoPageMode  // write back toggle value to preferences

                physicalIssue.twoPageMode = twoPageMode
                // Only in landscape is the layout rebuilt. In any other orientation the tracker
                // only gets the new flag, and the item instead spreads the current page's fit to
                // the other pages.
                if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In this branch portrait is always false, so twoPageMode ends equal to the
                    // setting just stored, and a new PageSpanTracker replaces the one updated
                    // above.
                    portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    twoPageMode = portrait || CCISettingsManager.getSettings().twoPageModeEnabled
                    // Thumbnails are refreshed only when the host is a ReaderActivity that has a
                    // thumbnail view.
                    val orientationChange = requireActivity() is ReaderActivity
                    _physicalIssue = PageSpanTracker(issue, twoPageMode)
                    if (orientationChange){
                        (requireActivity() as? ReaderActivity)?.thumbnailScrollView?.let{
                            (it as ThumbnailScrollView).refresh()
                        }
                    }
                    // The navigator's current index is remapped for the new layout: through
                    // firstPageOfPosition when twoPageMode or portrait is set, and through
                    // positionOfPage for single-page landscape.
                    if (twoPageMode || portrait) {
                        issue.selectPage(
                            com.uber.rxdogtag.ReaderUtils.firstPageOfPosition(
                                issue,
                                issue.pageNavigator.currentPage.index
                            )
                        )
                    } else {
                        issue.selectPage(
                            com.uber.rxdogtag.ReaderUtils.positionOfPage(
                                issue,
                                issue.pageNavigator.currentPage.index
                            )
                        )
                    }
                    // A new adapter over the new tracker replaces the old one, and setPageCount
                    // then receives the remapped current index.
                    pagerAdapter = PagesAdapter(childFragmentManager, physicalIssue, (requireActivity() as ReaderActivity).pageViewState).apply {
                        orientation = if (twoPageMode) Configuration.ORIENTATION_PORTRAIT else resources.configuration.orientation
                    }
                    pager.setAdapter(pagerAdapter)
                    setPageCount(issue.pageNavigator.currentPage.index)

                    // The menu title itself decides the direction: the title and icon flip between
                    // fit_to_width and fit_to_height, and the matching event is tracked.
                    if (toggleFitToWidthMenuItem.title == getString(R.string.fit_to_width)) {
                        toggleFitToWidthMenuItem.setIcon(R.drawable.ic_fit_to_height_grey_24dp)
                        toggleFitToWidthMenuItem.title = getString(R.string.fit_to_height)
                        trackPagesEvent(CCIEventActionEnum.CCIEventActionEmbedKitPagesFitToHeight)
                    } else {
                        toggleFitToWidthMenuItem.setIcon(R.drawable.ic_fit_to_width_grey_24dp)
                        toggleFitToWidthMenuItem.title = getString(R.string.fit_to_width)
                        trackPagesEvent(CCIEventActionEnum.CCIEventActionEmbedKitPagesFitToWidth)
                    }
                }else {
                    var success = false
                    // success stays false if the current page can't change fit. Otherwise it turns
                    // false at the first other holder that can't, and holders already visited keep
                    // the new setting.
                    val adapter = (pager.adapter as PagesAdapter?)!!
                    if(adapter.currentItem.pageFragment.canChangeFit()) {
                        // propagate the current page's fit mode to all other pages, stopping at the first one that can't change
                        success = true
                        for (holder in adapter.holders) {
                            if(holder != adapter.currentItem) {
                                if(!holder.pageFragment.canChangeFit()) {
                                    success = false
                                    break
                                }
                                // Each other page copies the current page's fit-to-width value.
                                holder.pageFragment.setFitToWidth(adapter.currentItem.pageFragment.isFitToWidth())
                            }
                        }
                    }
                    // Pages are refreshed and the menu item flipped only on success; otherwise the
                    // unable_to_fit_to_width snackbar is shown.
                    if (success) {
                        (pager.adapter as PagesAdapter?)!!.refreshPages()
                        if (toggleFitToWidthMenuItem.title == getString(R.string.fit_to_width)) {
                            toggleFitToWidthMenuItem.setIcon(R.drawable.ic_fit_to_height_grey_24dp)
                            toggleFitToWidthMenuItem.title = getString(R.string.fit_to_height)
                            trackPagesEvent(CCIEventActionEnum.CCIEventActionEmbedKitPagesFitToHeight)
                        } else {
                            toggleFitToWidthMenuItem.setIcon(R.drawable.ic_fit_to_width_grey_24dp)
                            toggleFitToWidthMenuItem.title = getString(R.string.fit_to_width)
                            trackPagesEvent(CCIEventActionEnum.CCIEventActionEmbedKitPagesFitToWidth)
                        }
                    } else {
                        Snackbar.make(requireView(), resources.getString(R.string.unable_to_fit_to_width_message), Snackbar.LENGTH_SHORT).show()
                    }
                }
                true
            }
            R.id.shareButton -> {
                Log.d(TAG, "content share selected")
                // request the file uris of the pages selected for sharing
                Observable.fromCallable(ShareContentTask(this, SHARE))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe (ShareUriObserver(this))
                true
            }

            R.id.cropButton -> {
                trackPagesEvent(CCIEventActionEnum.CCIEventActionEmbedKitPagesCropButtonClick)
                Log.d(TAG, "cropPageImageSelected: ")
                // The intent targets CropActivity with the issue directory and current page id.
                // The CROP task writes the page snapshot off the main thread, and its result goes
                // with the intent to MultiObserver on the main thread.
                val cropIntent = Intent()
                cropIntent.setClass(requireContext(), CropActivity::class.java)
                cropIntent.action = "com.valtalia.enews.cropper.action.VIEW"
                cropIntent.putExtra("ISSUE_ID", issue.issueDirectory) // the issue folder
                cropIntent.putExtra("PARENT_CONTENT_TYPE", "PAGE")
                cropIntent.putExtra("CONTENT_ID", issue.pageNavigator.currentPage.id) // the current page id
                Observable.fromCallable(ShareContentTask(this, CROP))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe (MultiObserver(1, cropIntent,this))
                return true
            }
            R.id.navigation_go_back -> {
                // go back to the previously visited page
                val pageState = IssueManager.getInstance().navigationState
                var pageIndex = -1
                if (pageState.hasHistory()) {
                    if (pageState.hasHistory()) {
                        pageIndex = pageState.history.pop()
                    }
                    // For non-digital issues when not in portrait, the popped index is mapped
                    // through ReaderUtils.positionOfPage before use. With no history nothing changes.
                    setPageCount(if (!issue.digital && !portrait) com.uber.rxdogtag.ReaderUtils.positionOfPage(issue, pageIndex) else pageIndex)
                }
                // The back item stays visible only while history entries remain after the pop.
                mNavigationHistoryBackButton.isVisible = pageState.hasHistory()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners on injector are notified with this fragment only after its view has been
        // created.
        injector.notifyListeners(this)
    }
}
