package app.pages;

import com.google.android.material.tabs.TabLayout;

import app.article.Issue2;
import app.article.PageData2;

import com.valtalia.enews.manager.CCIPageViewSectionManager;

/** The page-view screens' section tabs: a selected tab shows the first page of its section. */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final PagesActivity activity;

    public TabSelectedListener(PagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The page change listener selects tabs while the pager moves; those selections move nothing.
        if (activity.sectionSyncing) {
            return;
        }
        final Issue2 issue = activity.issue;
        final PageData2 page = issue.findPage(CCIPageViewSectionManager.INSTANCE.getSectionPageId(issue, tab.getPosition()));
        if (page == null) {
            return;
        }
        CCIPageViewSectionManager.INSTANCE.setSectionPage(tab.getPosition(), page.pageIndex);
        activity.goToPage(activity.pagerPosition(page.pageIndex));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
