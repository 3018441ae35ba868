package com.valtalia.enews.reader.issue_overview;

import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.Issue2;
import app.article.PageData2;

import com.uber.rxdogtag.ReaderUtils;
import com.valtalia.enews.R;
import com.valtalia.enews.manager.CCIArticleManager;
import com.valtalia.enews.reader.SectionTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The issue overview as an activity (IssueOverviewActivity_ binds its views): the issue's page
 * thumbnails in a grid, one header per section, with a tab per section. A tapped page becomes the
 * issue's current page and the overview closes, back to the pages.
 */
public abstract class ContentRenderer extends AppCompatActivity implements IssueOverviewItemListener {
    public Issue2 issue;
    public String issueId;
    public String parentActivity;
    public RecyclerView recyclerView;
    public SectionTabLayout sectionTabLayout;
    /** Columns of the grid; a section header spans all of them. */
    public int spanCount;
    public boolean loaded;
    public boolean selectionChanged;

    public View getViewAt(int id) {
        return findViewById(id);
    }

    /** The tabs' sections come from the issue's articles: they are loaded for the tab listener. */
    public final void setupTabs() {
        CCIArticleManager.INSTANCE.loadArticles(issue, CCIArticleManager.INSTANCE.getPrimaryOption(), CCIArticleManager.INSTANCE.getSecondaryOption());
    }

    /**
     * One SECTION header per page group, then an ITEM for each of its pages that the issue holds
     * (spreads are full width); itemIds are the list positions.
     */
    public final void setupThumbnails() {
        final ArrayList<IssueOverviewItem> items = new ArrayList<>();
        long itemId = -1;
        final List<Map.Entry<String, List<String>>> groups = (List) issue.pageGroups;
        for (int section = 0; section < groups.size(); section++) {
            final IssueOverviewItem header = new IssueOverviewItem();
            header.page = -1;
            header.key = "";
            header.title = groups.get(section).getKey();
            header.itemId = ++itemId;
            header.section = section;
            header.type = IssueOverviewItemAdapter.ItemType.SECTION;
            items.add(header);
            for (String pageKey : groups.get(section).getValue()) {
                final PageData2 page = issue.findPage(pageKey);
                if (page == null) {
                    continue;
                }
                final IssueOverviewItem item = new IssueOverviewItem();
                item.title = String.format(getString(R.string.thumbnail_title), page.pageNumberText);
                item.itemId = ++itemId;
                item.type = IssueOverviewItemAdapter.ItemType.ITEM;
                item.key = page.getKey();
                item.thumbnail = ReaderUtils.pageThumbnail(issue, page.pageIndex, getResources().getDimensionPixelSize(R.dimen.thumbnailNoSpread));
                item.fullWidth = page.isSpread;
                item.page = page.pageIndex;
                item.section = section;
                items.add(item);
            }
        }
        final IssueOverviewItemAdapter adapter = new IssueOverviewItemAdapter(issue, items, this);
        spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? getResources().getInteger(R.integer.IssueOverviewSpanCountPortrait)
                : getResources().getInteger(R.integer.IssueOverviewSpanCountLandscape);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        layoutManager.setSpanSizeLookup(new IssueOverviewSpanSizeLookup(this, adapter, 0));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Selects the section's tab and scrolls its page (an adapter position) to the top, or the
     * section's header when page is -1.
     */
    public final void scrollToSection(int section, int page) {
        final IssueOverviewItem header = ((IssueOverviewItemAdapter) recyclerView.getAdapter()).findSectionByGroup(section);
        if (header == null) {
            return;
        }
        if (sectionTabLayout.getSelectedTabPosition() != section) {
            selectionChanged = true;
            sectionTabLayout.selectTabAt(section);
            selectionChanged = false;
        }
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(page != -1 ? page : (int) header.itemId, 0);
    }

    @Override
    public void onItemClick(IssueOverviewItem item) {
        if (item.page < 0) {
            return;
        }
        issue.setCurrentPage(issue.pages.get(item.page));
        finish();
    }
}
