/*
 * When a tab is picked, moves the issue's current position to that section and scrolls the
 * overview there. If the issue has articles under the tab's name, the first one becomes current;
 * otherwise the first page of the page group at the tab's position does. After that the section's
 * page is selected again by its page name, and the scroll runs only when selectionChanged is
 * false.
 */
package com.valtalia.enews.reader.issue_overview;

import app.article.Article;
import app.article.PageData2;

import com.valtalia.enews.manager.CCIArticleManager;
import com.valtalia.enews.manager.CCIPageViewSectionManager;
import com.google.android.material.tabs.TabLayout;

public final class IssueOverviewTabListener implements TabLayout.OnTabSelectedListener {
    public final IssueOverviewActivity_ activity;

    public IssueOverviewTabListener(IssueOverviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        final String tabName = (String) tab.getText();
        IssueOverviewActivity_ activity = this.activity;
        // The article path needs an article model with sections and a non-null list for this tab
        // name; otherwise the page group path runs.
        if (activity.issue.articleModel != null && activity.issue.articleModel.sections.size() > 0 && activity.issue.articleModel.getArticlesByName(tabName) != null) {
            Article article = activity.issue.articleModel.getArticlesByName(tabName).get(0);
            CCIArticleManager.INSTANCE.selectArticle(article.id);
            activity.issue.setCurrentArticle(article);
        } else {
            // Takes the first page name of the group at the tab's index, so that group must exist
            // and be non-empty.
            String pageName = activity.issue.pageGroups.get(tab.getPosition()).getValue().get(0);
            CCIPageViewSectionManager instance = CCIPageViewSectionManager.INSTANCE;
            int position = tab.getPosition();
            PageData2 page = activity.issue.findPage(pageName);
            instance.selectSection(position, page.pageIndex);
            activity.issue.setCurrentPage(activity.issue.findPage(pageName));
        }
        // Runs after either branch and sets the current page again, so the page from the section
        // name is the one that sticks.
        CCIPageViewSectionManager instance = CCIPageViewSectionManager.INSTANCE;
        String pageName = CCIPageViewSectionManager.getSectionPageName(activity.issue, tab.getPosition());
        instance.selectSection(tab.getPosition(), activity.issue.findPage(pageName).pageIndex);
        activity.issue.setCurrentPage(activity.issue.findPage(pageName));
        // loaded is true only while scrollToSection runs; -1 passes no page position, only the
        // section.
        if (!activity.selectionChanged) {
            activity.loaded = true;
            activity.scrollToSection(tab.getPosition(), -1);
            activity.loaded = false;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
