/*
 * Keeps the issue's current article and page in step with the section tab the user selects. Unless
 * the fragment reports a selection change, it also sends a section navigation event and scrolls
 * the fragment to that section. When articles are loaded, a selection first goes to the first
 * article of the section named by the tab text; otherwise it goes to the first page of the page
 * group at the tab's position. After that, the current page is set again from the id
 * CCIPageViewSectionManager gives for that position. Unselect and reselect do nothing.
 */
package com.valtalia.enews.reader.issue_overview

import android.util.Log
import app.callback.EventNotifier
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.valtalia.enews.manager.CCIArticleManager
import com.valtalia.enews.manager.CCIPageViewSectionManager
import com.google.android.material.tabs.TabLayout
import app.event.ArticleMetadata
import app.event.SectionNavigationEvent
import device.DeviceInfoFactory

class IssueOverviewFragmentTabListener (val fragment: IssueOverviewFragment_) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        var pageId=""
        // The tab text serves as the section name; it may be null, and getArticlesBySection is
        // then called with null.
        val tabName = tab.text as String?
        val issue = fragment.issue

        // Jump to the first article of the tab's section when articles are loaded, otherwise to the section's first page
        if (issue.articleModel != null && issue.articleModel.articles.size > 0 && issue.articleModel.getArticlesBySection(tabName) != null) {
            // Only the first article of the section is used, and index 0 throws on an empty list.
            val article = issue.articleModel.getArticlesBySection(tabName)!![0]
            CCIArticleManager.selectArticle(article.id)
            // selectArticle runs before this lookup, so the manager is updated even when the
            // article is then not found and only a warning is logged.
            val currentArticle = issue.findArticle(article.id)
            if (currentArticle != null) {
                issue.setCurrentArticle(currentArticle)
            } else {
                Log.w(
                    fragment.logTag,
                    "onTabSelected: Article with ${article.id} not found"
                )
            }}
        else{
            // For tab position 2 this takes the first id of pageGroups[2]; an empty group or a
            // page that findPage cannot resolve throws.
            pageId = issue.pageGroups.get(tab.position).value.get(0)
            CCIPageViewSectionManager.setSectionPage(tab.position, issue.findPage(pageId)!!.pageIndex)
            issue.setCurrentPage(issue.findPage(pageId)!!)
        }

        // Whichever branch ran, the page is set again from the manager's page id for this
        // position, and an id that findPage cannot resolve throws at the !!.
        pageId = CCIPageViewSectionManager.getSectionPageId(issue,tab.position)
        CCIPageViewSectionManager.setSectionPage(tab.position, issue.findPage(pageId)!!.pageIndex)
        issue.setCurrentPage(issue.findPage(pageId)!!)
        if (!fragment.selectionChanged) {
            val action = CCIEventActionEnum.CCIEventActionPortalIssueDownloadRequest
            val analyticsInfo = fragment.getAnalyticsInfo()
            // The section name comes from the current article's page, which must not be null here
            // or the !! throws.
            EventNotifier.notifySectionEvent(
                SectionNavigationEvent(
                    CCIEventContextEnum.CCIEventContextEmbedKitArticleListView,
                    issue.currentArticle.page!!.sectionName,
                    emptyMap<Any, Any>(),
                    DeviceInfoFactory.fromContext(fragment.requireContext()),
                    ArticleMetadata(
                        issue.publicationName,
                        issue.issueName,
                        issue.zone,
                        issue.edition,
                        issue.issueDate,
                        issue.issueCache.key,
                        issue.issueDirectory,
                        issue.issueId
                    ),
                    analyticsInfo
                )
            )
            // loaded is true only while scrollToSection runs and is reset right after it returns.
            fragment.loaded = true
            fragment.scrollToSection(tab.position, -1)
            fragment.loaded = false
        }

    }




    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

}
