/*
 * Shows an issue as a grid of page thumbnails grouped under section headers, with a section tab
 * bar kept in step with the grid. Once issue and both view fields are set, buildThumbnails
 * flattens the issue's page groups into a header-then-pages list, sizes the grid by orientation
 * and installs the adapter, layout manager and scroll listener. scrollToSection then moves tabs
 * and grid together. As a text callback it refreshes the thumbnail named for this issue and stops
 * listening once the issue is downloaded, on stop, or when the view is destroyed.
 */
package com.valtalia.enews.reader.issue_overview

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import com.valtalia.enews.reader.issue_overview.IssueOverviewScrollListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.tm.MultiCallbackAdapter
import app.article.Issue2
import app.callback.EventNotifier
import app.callback.TextCallback
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.valtalia.enews.model.IssueDownloadState
import com.valtalia.enews.reader.SectionTabLayout
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.uber.rxdogtag.ReaderUtils
import app.db.CropPickerLauncher
import app.event.ArticleMetadata
import app.event.SectionHeaderEvent
import device.DeviceInfoFactory
import com.valtalia.enews.R

@Instrumented
open class IssueOverviewFragment : Fragment(), TextCallback {
    val logTag = IssueOverviewFragment::class.java.simpleName
    /**
     * Arguments are read only when value is first accessed; a fragment without arguments throws
     * IllegalStateException at that point.
     */
    val navArgs: NavArgsLazy<IssueOverviewFragmentArgs> = NavArgsLazy(IssueOverviewFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    var thumbnailRecyclerView: RecyclerView? = null
    var thumbnailViewSectionTab: SectionTabLayout? = null
    /**
     * Number of grid columns, set from resources each time buildThumbnails runs.
     */
    @JvmField var spanCount = 1
    var loaded = false
    var selectionChanged = false

    lateinit var issue: Issue2

    /**
     * group is a section index as used by the tab layout, and page is an adapter position, or -1
     * to scroll to the section's header. A group with no matching section leaves tabs and grid
     * unchanged.
     */
    fun scrollToSection(group: Int, page: Int) {
        val adapter = thumbnailRecyclerView!!.adapter as IssueOverviewItemAdapter?
        val sectionByGroup = adapter!!.findSectionByGroup(group)
        if (sectionByGroup != null) {
            if (thumbnailViewSectionTab!!.selectedTabPosition != group) {
                thumbnailViewSectionTab!!.selectTabAt(group)
            }
            // The header fallback uses the section item's itemId as a position, which works
            // because buildThumbnails gives each item an itemId equal to its index in the list;
            // offset 0 puts the target at the top edge.
            if (page != -1) {
                (thumbnailRecyclerView!!.layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(
                    page,
                    0
                )
            } else {
                (thumbnailRecyclerView!!.layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(
                    sectionByGroup.itemId.toInt(),
                    0
                )
            }
        }
    }

    fun buildThumbnails() {
        val issue2 = issue
        val list = ArrayList<IssueOverviewItem>()
        val groups = issue.pageGroups
        if (groups != null && groups.size > 0) {
            val size = groups.size
            // itemId is incremented before each item is added, so ids run 0, 1, 2 in list order.
            // For groups News: A, B and Sport: C, the list is header News 0, A 1, B 2, header
            // Sport 3, C 4.
            var itemId: Long = -1
            var currentPage = 1
            for (sectionNumber in 0 until size) {
                val section = groups[sectionNumber].key
                itemId += 1
                val sectionItem = IssueOverviewItem()
                sectionItem.fullWidth = false
                // Headers carry page -1 and an empty key, and never span the full width.
                sectionItem.page = -1
                sectionItem.key = ""
                sectionItem.title = section
                sectionItem.itemId = itemId
                sectionItem.section = sectionNumber
                sectionItem.type = IssueOverviewItemAdapter.ItemType.SECTION
                list.add(sectionItem)
                val list2 = issue.pageGroups[sectionNumber].value as List<*>?
                if (list2 != null) {
                    val size2 = list2.size
                    for (pageNum in 0 until size2) {
                        // Page names the issue cannot resolve are skipped without using an itemId,
                        // so the ids stay contiguous.
                        val page = issue.findPage(list2[pageNum] as String)
                        if (page != null) {
                            currentPage.toString()
                            if (page.isSpread) {
                                currentPage.toString()
                                currentPage += 1
                                currentPage.toString()
                            }
                            currentPage += 1
                            val string = getString(R.string.thumbnail_title)
                            val text = String.format(
                                string,
                                StringBuilder().append(page.pageNumberText).toString()
                            )
                            itemId += 1
                            val key = issue.pages[page.pageIndex].key
                            val thumbnailNoSpread = ReaderUtils.pageThumbnail(
                                issue, page.pageIndex,
                                resources.getDimensionPixelSize(R.dimen.thumbnailNoSpread)
                            )
                            val page3 = page.pageIndex
                            val fullWidth = page.isSpread
                            val pageItem = IssueOverviewItem()
                            pageItem.title = text
                            pageItem.itemId = itemId
                            pageItem.type = IssueOverviewItemAdapter.ItemType.ITEM
                            pageItem.key = key
                            pageItem.thumbnail = thumbnailNoSpread
                            pageItem.fullWidth = fullWidth
                            pageItem.page = page3
                            pageItem.section = sectionNumber
                            list.add(pageItem)
                        }
                    }
                }
            }
        }
        Log.d("size", list.size.toString())
        val itemCallback = MultiCallbackAdapter(this, 28)
        val adapter = IssueOverviewItemAdapter(issue2, list, itemCallback)
        // Span count comes from separate portrait and landscape integer resources and is read at
        // call time, so a rebuild after rotation changes the column count.
        spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resources.getInteger(R.integer.IssueOverviewSpanCountPortrait)
        } else {
            resources.getInteger(R.integer.IssueOverviewSpanCountLandscape)
        }
        requireContext()
        val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        gridLayoutManager.spanSizeLookup = IssueOverviewSpanSizeLookup(this, adapter, 1)
        // scrollToSection relies on the adapter and the layout manager being in place, and casts
        // the layout manager to LinearLayoutManager, which GridLayoutManager extends.
        thumbnailRecyclerView!!.addOnScrollListener(IssueOverviewScrollListener(this, 2))
        thumbnailRecyclerView!!.adapter = adapter
        thumbnailRecyclerView!!.layoutManager = gridLayoutManager
    }

    final override fun onText(issueId: String, argument: String) {
        // Acts only for callbacks about this fragment's issue, and only when the fragment is
        // detached or its activity exists and is not finishing.
        if (issue.issueDirectory == issueId && (isDetached || activity?.isFinishing == false)) {
            val adapter = thumbnailRecyclerView!!.adapter as IssueOverviewItemAdapter?
            val itemIndex = adapter!!.indexOfItem(argument)
            if (itemIndex != -1) {
                // The change notice is posted to the recycler view's queue rather than sent at
                // once, and it is skipped when argument names no item in the adapter.
                thumbnailRecyclerView!!.post { adapter.notifyItemChanged(itemIndex) }
            }
            // Once the issue's cache reports DOWNLOADED, the fragment removes itself from the crop
            // event listeners, so later callbacks no longer reach it.
            if (issue.issueCache.downloadState == IssueDownloadState.DOWNLOADED) {
                EventNotifier.removeCropEventListener(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("IssueOverviewFragment")
        TraceMachine.enterMethod(null as Trace?, "IssueOverviewFragment#onCreate", null)
        super.onCreate(savedInstanceState)
        retainInstance = false
        // Turns on options menu callbacks, so onCreateOptionsMenu is invoked; that override adds
        // nothing beyond the base call.
        setHasOptionsMenu(true)
        TraceMachine.exitMethod()
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventNotifier.removeCropEventListener(this)
    }

    /**
     * Listener removal happens here as well as in onDestroyView, so a stopped fragment whose view
     * is still alive gets no onText calls.
     */
    final override fun onStop() {
        EventNotifier.removeCropEventListener(this)
        super.onStop()
    }

    fun getAnalyticsInfo(): CropPickerLauncher {
        // Without a current page, every text field of the launcher is empty.
        val page = issue.currentArticle.page
        if (page != null) {
            return CropPickerLauncher(page.sectionName, page.layoutDescription, page.pageId, page.pageNumberText, page.pageName, 1)
        }
        return CropPickerLauncher("", "", "", "", "", 1)
    }

    fun trackEvent(ccieae: CCIEventActionEnum, f1: Float) {
        val cciece = CCIEventContextEnum.CCIEventContextEmbedKitIssueOverviewView
        val info = getAnalyticsInfo()
        // eventLabel is cast to String, so a launcher with a label of another type throws
        // ClassCastException.
        val e = info.eventLabel as String
        val map = emptyMap<String, Any>()
        val eventInfo = DeviceInfoFactory.eventInfo(requireContext())
        // Issue metadata travels with the event alongside the page info from getAnalyticsInfo,
        // together with an empty map of extra attributes.
        val metadata = ArticleMetadata(
            issue.publicationName,
            issue.issueName,
            issue.zone,
            issue.edition,
            issue.issueDate,
            issue.issueCache.key,
            issue.issueDirectory,
            issue.issueId
        )
        EventNotifier.notifyPageEvent(
            SectionHeaderEvent(cciece, ccieae, e, f1, map, eventInfo, metadata, info)
        )
    }
}
