package com.valtalia.enews.reader.issue_overview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of the issue overview, by kind: 2 keeps the section tab on the section of the
 * first visible thumbnail while the user scrolls (scrolls the fragment makes itself change nothing).
 */
class IssueOverviewScrollListener(val fragment: IssueOverviewFragment, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 2 || recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        val adapter = recyclerView.adapter as? IssueOverviewItemAdapter ?: return
        val section = adapter.items.getOrNull(position)?.section ?: return
        val tabs = fragment.thumbnailViewSectionTab ?: return
        if (section >= 0 && section < tabs.tabCount && tabs.selectedTabPosition != section) {
            tabs.selectTabAt(section)
        }
    }
}
