/*
 * Adds view lookup and setup to the issue overview fragment. It inflates the issue layout, serves
 * views by id, and in bindViews wires the recycler view and section tabs, takes the current issue
 * from ReaderActivity and builds the thumbnail grid before registering for crop events. During
 * onCreate this fragment's own ObjectAdapter is the shared instance. onViewCreated hands the
 * fragment, which is both ViewProvider and ViewBinder, to that adapter.
 */
package com.valtalia.enews.reader.issue_overview

import app.adapter.ObjectAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view2.ViewBinder
import app.view2.ViewProvider
import app.callback.EventNotifier
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.manager.CCIPageViewSectionManager
import com.valtalia.enews.reader.ReaderActivity
import com.valtalia.enews.reader.SectionTabLayout
import com.valtalia.enews.util.AnalyticsService
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.HashMap
import com.valtalia.enews.R

class IssueOverviewFragment_ : IssueOverviewFragment(), ViewProvider, ViewBinder {
    var rootView: View? = null

    val injector = ObjectAdapter(8)

    init {
        HashMap<Any, Any>()
    }

    override fun onCreate(bundle: Bundle?) {
        val previous = ObjectAdapter.instance
        // The swap covers only registerCallback and super.onCreate, and restoring previous
        // afterwards leaves the shared instance as other code had it.
        ObjectAdapter.instance = injector
        ObjectAdapter.registerCallback(this)
        super.onCreate(bundle)
        ObjectAdapter.instance = previous
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        injector.notifyListeners(this)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle)
        if (rootView == null)
            // The base Fragment supplies no view here, so the layout is inflated without being
            // attached to the container; the fragment manager attaches it.
            rootView = layoutInflater.inflate(R.layout.activity_magazine_view_issue, viewGroup, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the root and both view fields keeps them from outliving the destroyed view.
        rootView = null
        thumbnailRecyclerView = null
        thumbnailViewSectionTab = null
    }

    override fun getViewAt(id: Int): View? {
        // Returns null once onDestroyView has cleared rootView, or when the id is not in the
        // layout.
        return rootView?.findViewById(id)
    }

    override fun bindViews(viewProvider: ViewProvider) {
        thumbnailRecyclerView = viewProvider.getViewAt(R.id.thumbnail_recyclerView) as RecyclerView?
        thumbnailViewSectionTab = viewProvider.getViewAt(R.id.thumbnail_section_tablayout) as SectionTabLayout?
        val view = requireActivity()
            .findViewById<BottomNavigationView>(R.id.navigation)
        // Marks the magazine entry in the activity's bottom navigation as checked, if both the
        // navigation view and the entry exist.
        val magazine = view?.menu?.findItem(R.id.magazine_destination)
        if (magazine != null) {
            magazine.isChecked = true
        }
        try {
            issue = (requireActivity() as ReaderActivity).currentIssue()
            // Digital issues skip article loading; every issue gets its section tabs and thumbnails.
            if (!issue.digital) {
                CCIArticleManager.loadArticles(
                    issue,
                    CCIArticleManager.getPrimaryOption(),
                    CCIArticleManager.getSecondaryOption()
                )
            }
            thumbnailViewSectionTab!!.visibility = View.VISIBLE
            thumbnailViewSectionTab!!.setupWithSections(CCIPageViewSectionManager.getSections(issue))
            // The listener list is cleared before adding one, so binding again still leaves a
            // single IssueOverviewFragmentTabListener.
            thumbnailViewSectionTab!!.clearOnTabSelectedListeners()
            thumbnailViewSectionTab!!.addOnTabSelectedListener(
                IssueOverviewFragmentTabListener(
                    this
                )
            )
            buildThumbnails()
            val page =
                issue.currentArticle.page
            // The grid scrolls to the current article's page only when the issue has a current
            // page and at least one article; the page index is mapped to its adapter position
            // first.
            if (page != null && (issue.articleModel.articles as ArrayList<*>).size > 0) {
                val section =
                    CCIPageViewSectionManager.findSectionIndex(issue, page.pageId)
                val adapter = thumbnailRecyclerView!!.adapter as IssueOverviewItemAdapter?
                val itemIndex = adapter!!.indexOfPage(page.pageIndex)
                scrollToSection(section, itemIndex)
            }
        } catch (ex: NullPointerException) {
            // The log message names the missing value: "IssueId is null" when the navigation
            // arguments carry no issueId, otherwise "Issue is null". The exception is then
            // recorded and rethrown.
            var idError = "Issue"
            if (navArgs.value.issueId == null) {
                idError = "IssueId"
            }
            val builder = StringBuilder()
            builder.append(issue.publicationName).append(" Date : ").append(issue.issueDate)
            idError += " is null"
            Log.e(logTag, idError, ex)
            AnalyticsService.recordFailure()
            throw ex
        }
        // Reached only when binding succeeds, so onText never runs against an adapter that was not
        // built.
        EventNotifier.addCropEventListener(this)
    }
}
