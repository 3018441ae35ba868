package com.valtalia.enews.reader

import com.google.android.material.tabs.TabLayout
import com.valtalia.enews.manager.CCIPageViewSectionManager

/** The pages screen's section tabs: a selected tab shows the first page of its section. */
class PagesTabSelectedListener(val fragment: PagesFragment_) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The page change listener selects tabs while the pager moves; those selections move nothing.
        if (fragment.updatingPages || fragment.isSectionSyncing) return
        val issue = fragment.issue
        val page = issue.findPage(CCIPageViewSectionManager.getSectionPageId(issue, tab.position)) ?: return
        CCIPageViewSectionManager.setSectionPage(tab.position, page.pageIndex)
        issue.setCurrentPage(page)
        fragment.setPageCount(page.pageIndex)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
