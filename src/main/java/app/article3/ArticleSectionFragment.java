/*
 * Shows an issue's sections as tabs over a pager of article lists, and restores the current
 * section and article when resumed. It listens for issue errors. When one matches this issue's
 * directory, it runs a task for that error on the UI thread. issue, viewPager, sectionTabs and
 * pagerAdapter must be set before onResume. The two flags coordinate the tab and pager listeners
 * so neither change is echoed back to the other.
 */
package app.article3;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.article.Issue2;
import attrs.Styleables;
import app.callback.ErrorCallback;
import app.callback.EventNotifier;
import app.callback.StatusCallback;
import app.callback.TextCallback;
import app.db.DataStore;
import app.sorting.PositionalTask;

import com.valtalia.enews.manager.CCIArticleManager;
import com.valtalia.enews.reader.SectionTabLayout;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Fragment that displays a SectionTabLayout and an associated ViewPager, the ViewPager contains
 * the list of ArticleListViews.
 */
 @Instrumented
public class ArticleSectionFragment extends Fragment implements ErrorCallback, TextCallback, StatusCallback, TraceFieldInterface {

    public Trace _nr_trace;
    public Issue2 issue;
    public ViewPager viewPager;
    public SectionTabLayout sectionTabs;
    public SectionPagerAdapter pagerAdapter;
    /**
     * suppressTabEvents is raised while the page listener selects a tab, and tabChangeInProgress
     * while the tab listener moves the pager. Each listener returns early when the other's flag is
     * set.
     */
    public boolean suppressTabEvents;
    public boolean tabChangeInProgress;


    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    @Override
    public void onError(int type, String issueName) {

        // Filter by issue
        if (issue.issueDirectory.equals(issueName)) {
            Runnable error = new PositionalTask(type, 6, this);
            getActivity().runOnUiThread(error);
        }
    }

    // The lists show an article once all its files are in (onError); a single file, or a failed download, changes
    // nothing shown.
    @Override
    public void onText(String issueId, String file) {
    }

    @Override
    public void onDownloadFailed(String issueId, DataStore cause) {
    }

    @Override
    public void onDestroyView() {
        // Remove from the event listeners
        super.onDestroyView();
        // After this pagerAdapter is null, so restoreCurrentPage cannot run until a new adapter is
        // set.
        EventNotifier.issueListeners.remove(this);
        pagerAdapter.listViews.clear();
        pagerAdapter = null;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.ArticleViewPager);
        attributes.getBoolean(0, false);
        attributes.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreCurrentPage(true);
    }

    public ArticleSectionFragment() {
        suppressTabEvents = false;
        tabChangeInProgress = false;
    }

    /**
     * afterOrientationChange is passed on to scrollToArticle. onResume passes true, so every list scrolls.
     */
    public void restoreCurrentPage(boolean afterOrientationChange) {
        CCIArticleManager articleManager = CCIArticleManager.INSTANCE;
        int page = articleManager.getCurrentSection();

        // An out-of-range or -1 section falls back to 0; for example, section 5 of 3 tabs becomes
        // 0. A -1 with no sections stays -1.
        if (page >= pagerAdapter.sectionTitles.size() || page == -1
                && pagerAdapter.sectionTitles.size() > 0) {
            page = SectionPagerAdapter.INITIAL_INDEX;
        }

        if (viewPager.getCurrentItem() != page) {
            viewPager.setCurrentItem(page);
        }

        // The lists are scrolled and the section's current article chosen even when the pager did
        // not move.
        pagerAdapter.scrollToArticle(page, afterOrientationChange);
    }
}
