package app.pages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.article.Issue2;
import app.article.PageData2;
import app.issue.IssueManager;
import app.pageview.IssueNavigationState;
import app.pageview.PageViewActivity;
import app.storage2.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.uber.rxdogtag.ReaderUtils;
import com.valtalia.enews.R;

import com.valtalia.bookmark.repo.BookmarkRepository;
import com.valtalia.enews.activities.pageview.digital.PageSpanTracker;
import com.valtalia.enews.activities.pageview.thirdparty.viewpagerindicator.UnderlinePageIndicator;
import com.valtalia.enews.activities.archive.BookmarkHelper;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.model.Bookmark;
import com.valtalia.enews.reader.ReaderActivity;
import com.valtalia.enews.reader.SectionTabLayout;
import com.valtalia.enews.reader.issue_overview.IssueOverviewActivity_;

import sg.com.selsadex.appbt.views.search.TmSearchActivity;

/**
 * The page-view host: PageViewActivity casts itself to this class, and the generated
 * *PageViewActivity_ screens (their sources call it ArticleFragmentHost) extend it and bind its
 * views. The digital screens bind pagesContainerView/container/sectionTabs/pagesView and call
 * initIntentState; the npageview screens bind the same views as rootView/pagesContainer/
 * sectionTabLayout/currentView and call readIssueExtras (loadIssue).
 */
public abstract class PagesActivity extends PageViewActivity {
    public PageSpanTracker spanTracker;
    public PagesAdapter pagesAdapter;
    public UnderlinePageIndicator pageIndicator;
    public SectionTabLayout sectionTabs;
    public BookmarkRepository bookmarkRepository;
    public View pagesContainerView;
    public ViewGroup container;
    public View pagesView;
    // The names the npageview screens bind the same views under.
    public View rootView;
    public ViewGroup pagesContainer;
    public SectionTabLayout sectionTabLayout;
    public View currentView;
    /** True while the issue overview is open over the pages (its button shows "close"). */
    public boolean overviewVisible;
    /** The favourite button's state: the page shown is a favourite (kept as a page bookmark). */
    public boolean favourite;
    /** True while the page change listener moves the section tabs, so the tab listener stays still. */
    public boolean sectionSyncing;

    /** New Relic's trace hook of its instrumented activities: no trace is kept. */
    @Override
    public void _nr_setTrace(com.newrelic.agent.android.tracing.Trace trace) {
    }

    public final void goToPage(int index) {
        viewPager.setCurrentItem(index);
    }

    /** Marks the favourite button selected: the white icon and the tag its click listener reads. */
    public static void showFavouriteSelected(PagesActivity activity, FloatingActionButton button) {
        button.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.floatbtn_favourite_white));
        button.setTag(activity.getString(R.string.favourite_selected));
    }

    /** The view of the screen's layout with that id (the screens hand themselves to their binders). */
    public View getViewAt(int id) {
        return findViewById(id);
    }

    /**
     * Opens the pages of an issue: the reader in page mode, as FeedNavigator.openIssuePages starts
     * it, with the caller's intent flags.
     */
    public static void openIssue(Issue2 issue, int flags, Activity activity, String parentActivity) {
        final Intent intent = new Intent();
        intent.setClass(activity, ReaderActivity.class);
        intent.setAction("com.valtalia.enews.reader.action.VIEW");
        intent.setFlags(flags);
        intent.putExtra("issueId", issue.issueDirectory);
        intent.putExtra("parentActivity", parentActivity);
        intent.putExtra("readerViewMode", "PAGE");
        activity.startActivity(intent);
    }

    /** The article screens' name for openIssue. */
    public static void showAllPages(Issue2 issue, int flags, Activity activity, String parentActivity) {
        openIssue(issue, flags, activity, parentActivity);
    }

    /** The digital screens' name for loading the issue of the intent's extras. */
    public final void initIntentState() {
        loadIssue();
    }

    /** Runs once the screen's views are bound: the reader is set up on them. */
    public final void setupViews() {
        if (rootView != null) {
            pagesContainerView = rootView;
            container = pagesContainer;
            sectionTabs = sectionTabLayout;
            pagesView = currentView;
        }
        bookmarkRepository = new BookmarkRepository(this);
        rootLayout = (ViewGroup) pagesContainerView;
        viewPager.setPagesContainer(this);
        setupReader();
    }

    public final void updateFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    /** The page shown becomes a favourite: a bookmark of the page is saved. */
    public final void addToFavourites() {
        updateFavourite(true);
        final PageData2 page = issue.currentArticle.getCurrentPage();
        BookmarkHelper.saveBookmarkData(bookmarkRepository, BookmarkHelper.createBookmark(viewPager, issue, page.pageId, Bookmark.Type.PAGE));
    }

    /** The page shown stops being a favourite: its page bookmark is deleted. */
    public final void removeFromFavourites() {
        final String pageId = issue.currentArticle.getCurrentPage().pageId;
        if (BookmarkHelper.hasBookmark(bookmarkRepository, pageId)) {
            BookmarkHelper.deleteBookmark(bookmarkRepository, BookmarkHelper.getBookmark(bookmarkRepository, pageId));
        }
    }

    public final void setOverviewVisible(boolean visible) {
        overviewVisible = visible;
    }

    /** A jump to another page (a thumbnail tap): the page left joins the back history. */
    public final void resetPageState() {
        final IssueNavigationState state = IssueManager.getInstance().getNavigationState();
        state.history.push(issue.currentArticle.getCurrentPage().pageIndex);
        if (downloadItem != null) {
            downloadItem.setVisible(state.hasHistory());
        }
    }

    /** Pager position of a page: print issues in landscape show spreads. */
    public final int pagerPosition(int pageIndex) {
        return !issue.digital && !isPortrait ? ReaderUtils.positionOfPage(issue, pageIndex) : pageIndex;
    }

    @Override
    public void trackEvent(CCIEventActionEnum action) {
        AppUtils.trackEmbedKitEvent(issue, action, this, issue.currentArticle.getCurrentPage().pageId, -1.0f);
    }

    /** A page's files arrived: its span, when the pager holds it, shows the content. */
    @Override
    public void showPage(int index) {
        final PagesAdapter.PageHolder holder = pagesAdapter == null ? null : pagesAdapter.findItem(pagerPosition(index));
        if (holder != null) {
            holder.getPageFragment().showContent();
        }
    }

    @Override
    public void setFullScreen(boolean enabled) {
        if (enabled) {
            hideActionBar();
        } else {
            showActionBar();
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        goToPage(pagerPosition(pageIndex));
    }

    @Override
    public void setPageCount(int pageIndex) {
        goToPage(pagerPosition(pageIndex));
    }

    /** The back item follows whether any page is left in the history. */
    @Override
    public void onBackPressed2() {
        if (downloadItem != null) {
            downloadItem.setVisible(IssueManager.getInstance().getNavigationState().hasHistory());
        }
    }

    @Override
    public PageSpanTracker getPageView() {
        return spanTracker;
    }

    public final void openSearch() {
        startActivity(new Intent(this, TmSearchActivity.class));
    }

    public final void share() {
        shareContent();
    }

    public final void shareIssue() {
        shareContent();
    }

    /** The issue's overview of pages and sections (its contents). */
    public final void openContents() {
        final Intent intent = new Intent(this, IssueOverviewActivity_.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("issueId", issue.issueDirectory);
        intent.putExtra("parentActivity", parentActivity);
        ActivityCompat.startActivityForResult(this, intent, -1, null);
        setOverviewVisible(true);
    }

    public final void openIndex() {
        openContents();
    }

    /** Bookmarks the current article (or removes its bookmark). */
    public final void saveIssue() {
        toggleBookmark();
    }

    /**
     * The reader has no bookmarks, settings, notes, downloads or about screen that it can open (the
     * app's about screen belongs to the account screens): those items do nothing.
     */
    public final void openBookmarks() {
    }

    public final void openSettings() {
    }

    public final void openNotes() {
    }

    public final void openDownloads() {
    }

    public final void openAbout() {
    }

    /**
     * The tap on the unpin toast (view_unpin_toast; ClickDispatcher kinds 0-6): the toast is
     * dismissed, the view hidden.
     */
    public void dismissUnpinToast() {
        View unpinToast = findViewById(R.id.view_unpin_toast);
        if (unpinToast != null) {
            unpinToast.setVisibility(View.GONE);
        }
    }
}
