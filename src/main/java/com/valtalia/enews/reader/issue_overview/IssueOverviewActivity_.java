/*
 * Shows an issue's pages as a grid with section tabs, using issue, issueId, recyclerView,
 * sectionTabLayout and spanCount from ContentRenderer. onCreate makes this activity's
 * ObjectAdapter the global instance only while super.onCreate runs, reads the issue from the
 * intent, then sets the layout. Each setContentView overload passes this activity, which is also a
 * ViewProvider, to the injector's listeners once the layout exists. bindViews looks up the list
 * and tab views, sets up the toolbar and, for issues that are not digital, fills the tabs and
 * scrolls to the current page.
 */
package com.valtalia.enews.reader.issue_overview;

import app.adapter.ObjectAdapter;
import app.article.PageData2;
import app.issue.IssueManager;
import app.view2.ViewBinder;
import app.view2.ViewProvider;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valtalia.enews.manager.CCIPageViewSectionManager;
import com.valtalia.enews.reader.SectionTabLayout;
import com.valtalia.enews.settings.CCISettingsManager;
import com.valtalia.enews.util.AnalyticsService;

import java.util.HashMap;

@Deprecated
public final class IssueOverviewActivity_ extends ContentRenderer implements ViewProvider, ViewBinder {

    public static final int defaultFlags;
    /**
     * Per-activity adapter: onCreate installs it globally around super.onCreate, and every
     * setContentView overload notifies its listeners.
     */
    public final ObjectAdapter injector;

    static {
        defaultFlags = 0;
    }

    public IssueOverviewActivity_() {
        // IssueOverviewSpanSizeLookup gives section headers spanCount spans, so here a header
        // takes one span.
        spanCount = 1;
        injector = new ObjectAdapter(8);
        new HashMap();
    }

    @Override
    public final void setContentView(int i) {
        super.setContentView(i);
        // Notifying only after super.setContentView means listeners run once the views exist; the
        // other two overloads follow the same order.
        injector.notifyListeners(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        injector.notifyListeners(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyListeners(this);
    }

    /**
     * Each extra is read only if present, so a missing key keeps the earlier value; the issue
     * lookup runs even with no extras, using whatever issueId then holds, possibly null.
     */
    public final void loadIssueFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("issueId")) issueId = bundle.getString("issueId");
            if (bundle.containsKey("parentActivity")) parentActivity = bundle.getString("parentActivity");
        }
        issue = IssueManager.getInstance().getIssue(issueId);
    }

    @Override
    public final void bindViews(ViewProvider viewProvider) {
        // The list and tab views come through the provider, while the toolbar is found directly on
        // the activity.
        recyclerView = (RecyclerView) viewProvider.getViewAt(2131429004);
        sectionTabLayout = (SectionTabLayout) viewProvider.getViewAt(2131429005);
        setSupportActionBar((Toolbar) findViewById(2131429028));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (CCISettingsManager.INSTANCE.getSettings().useCustomBackIcon) {
            getSupportActionBar().setHomeAsUpIndicator(2131231306);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only issues that are not digital get section tabs; for digital issues the tab layout's
        // visibility is left as it was.
        try {
            if (!issue.digital) {
                sectionTabLayout.setVisibility(View.VISIBLE);
                SectionTabLayout tabLayout = sectionTabLayout;
                CCIPageViewSectionManager instance = CCIPageViewSectionManager.INSTANCE;
                tabLayout.setSections(CCIPageViewSectionManager.getSectionNames(issue));
                // Clearing first keeps repeated binds from stacking several tab listeners on the
                // same layout.
                sectionTabLayout.clearOnTabSelectedListeners();
                sectionTabLayout.addOnTabSelectedListener(new IssueOverviewTabListener(this));
                setupTabs();
                setupThumbnails();
                // The scroll needs both a current page and at least one article; indexOfPage gives
                // -1 when no page row matches, and that -1 is passed on to scrollToSection as is.
                PageData2 pageData2 = issue.currentArticle.pageSize;
                if (pageData2 != null && issue.articleModel.articles.size() > 0) {
                    int section = CCIPageViewSectionManager.getSectionIndex(issue, pageData2.pageId);
                    // The cast assumes the recycler view already holds an IssueOverviewItemAdapter
                    // by this point.
                    scrollToSection(section, ((IssueOverviewItemAdapter) recyclerView.getAdapter()).indexOfPage(pageData2.pageIndex));
                }
            }
        } catch (NullPointerException ex) {
            // The log says "IssueId is null" when no id was read, otherwise "Issue is null"; the
            // error is reported to analytics and rethrown, so the crash still happens.
            String message = issueId == null ? "IssueId" : "Issue";
            if (issue != null) {
                String format = issue.publicationName + " Date : " + issue.issueDate;
            }
            message = message + " is null";
            String tag = "com.valtalia.enews.reader.issue_overview.f";
            Log.e(tag, message, ex);
            AnalyticsService.INSTANCE.logError();
            throw ex;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The previous global instance is saved so it can be restored right after super.onCreate;
        // the issue is loaded before super.onCreate runs.
        ObjectAdapter previousInjector = ObjectAdapter.instance;
        ObjectAdapter.instance = injector;
        ObjectAdapter.registerCallback(this);
        loadIssueFromIntent();
        super.onCreate(bundle);
        ObjectAdapter.instance = previousInjector;
        // Runs after the global instance is restored and goes through the overridden
        // setContentView, which notifies the injector.
        setContentView(2131624493);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        // This one menu id acts as back; every other item is passed to the superclass, yet true is
        // still returned, so the event always counts as handled.
        if (menuitem.getItemId() == 2131428092) {
            onBackPressed();
            return true;
        }
        super.onOptionsItemSelected(menuitem);
        return true;
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIssueFromIntent();
    }
}
