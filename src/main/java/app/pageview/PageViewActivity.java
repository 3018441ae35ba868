/*
 * Abstract base screen for reading an issue page by page. loadIssue fetches the issue and aligns
 * the shared navigation state with it. onCreate reads `issue`, so loadIssue must run before it.
 * setupReader then builds the toolbar, the optional thumbnail scrubber panel, the pager adapter
 * and, for non-digital issues, the floating buttons and section tabs. Many methods cast `this` to
 * PagesActivity, so a concrete subclass has to be one. onPause stores the current page in the
 * shared navigation state and onResume restores it, while EventNotifier callbacks (onCode, onText)
 * move the reader to pages named by outside events.
 */
package app.pageview;

import app.article.Issue2;
import app.article.PageData2;
import app.article3.TouchListenerAdapter;
import model.BookmarkData;
import app.callback.CodeCallback;
import app.callback.EventNotifier;
import app.callback.TextCallback;
import app.config2.OverriddenConfig;
import app.feed.model.MultiObserver;
import app.issue.IssueManager;
import app.pages.BookmarkSnackbarListener;
import app.pages.PageChangeListener;
import app.pages.PagesActivity;
import app.pages.PagesAdapter;
import app.pages.PanelActionListener;
import app.pages.PanelToggleListener;
import app.pages.TabSelectedListener;
import app.pageview.strip.ThumbnailStripView;
import handlers.PageClickHandler;
import app.reader.ScrubberView;
import app.sorting.PositionalTask;
import app.ui.helpers2.ContentHelpersKt;
import app.webview.BaseCookieActivity;
import process.CropCallable;
import thumbnail.ThumbnailScrollView;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valtalia.bookmark.repo.BookmarkRepository;
import com.valtalia.enews.R;
import com.valtalia.enews.activities.archive.BookmarkHelper;
import com.valtalia.enews.activities.articleview.ArticleViewActivity_;
import com.valtalia.enews.activities.narticleview.NewArticleViewActivity_;
import com.valtalia.enews.activities.pageview.NonInterceptingViewPager;
import com.valtalia.enews.activities.pageview.digital.PageSpanTracker;
import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout;
import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.valtalia.enews.cropper.CropActivity;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;
import com.valtalia.enews.manager.AnalyticsServiceManager;
import com.valtalia.enews.manager.CCIArticleManager;
import com.valtalia.enews.manager.CCIPageViewSectionManager;
import com.valtalia.enews.manager.PageSharingManager;
import com.valtalia.enews.model.IssueDownloadState;
import com.valtalia.enews.reader.ReaderScreenCallbacks;
import com.valtalia.enews.reader.issue_overview.IssueOverviewClickListener;
import com.valtalia.enews.settings.CCISettingsManager;
import com.valtalia.enews.util.AnalyticsService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.uber.rxdogtag.ReaderUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

public abstract class PageViewActivity extends BaseCookieActivity implements ReaderScreenCallbacks, CodeCallback, TextCallback, PageClickHandler {
    /**
     * Random for each instance; onCreate broadcasts it as the "token" extra on the same action
     * that setupReader's PageViewReceiver later listens for.
     */
    public final UUID token = UUID.randomUUID();
    public static final int DEFAULT_INDEX = 0;
    public String issueId;
    public String parentActivity;
    public Issue2 issue;
    public NonInterceptingViewPager viewPager;
    public ViewGroup rootLayout;
    public MenuItem shareItem;
    public MenuItem downloadItem;
    public MenuItem bookmarkItem;
    public MenuItem fitToWidthItem;
    public View overlay;
    public boolean isPortrait;
    public SlidingUpPanelLayout slidingPanel;
    public FrameLayout loadingOverlay;
    public HorizontalScrollView scrubberView;
    /**
     * Created only when the scrubber setting is on, so it stays null otherwise; onDestroy clears
     * its references and drops it.
     */
    public PageViewState scrubberController;
    public PageViewReceiver pageReceiver;
    /**
     * This flag and scrubberShowing are read back in onCreate from the saved-state keys
     * "mIsActionbarShowing" and "mIsScrubberShowing", defaulting to true when a key is absent.
     */
    public boolean actionBarShowing = true;
    public boolean scrubberShowing = true;
    /**
     * Set from the issue's script.js in onCreateOptionsMenu and combined with the navigation
     * state's fitToWidth flag to decide whether the fit-to-width menu item is shown.
     */
    public boolean scriptFitsWidth = false;
    public boolean showFitToWidth = false;
    /**
     * Created in onCreate; onDestroy removes every pending callback and message on it, so posted
     * work does not run after the screen is gone.
     */
    public Handler handler;
    /**
     * Computed once in onCreate from the issue's articles, its article-index flag, the device type
     * and whether the issue is digital.
     */
    public boolean showArticles;
    /** How many page-view screens are alive. */
    public static int instanceCount;

    /**
     * Does nothing until an issue is loaded or when the bar is already hidden; otherwise it hides
     * the bar and gives the overlay a new touch listener, which showActionBar later replaces with
     * a ClickOnUpListener.
     */
    public final void hideActionBar() {
        boolean canClick = issue != null;
        if (!canClick) {
            return;
        }

        final ActionBar toolbar = getSupportActionBar();
        if (toolbar == null || !toolbar.isShowing()) {
            return;
        }

        toolbar.hide();
        if (overlay != null) {
            overlay.setOnTouchListener(new TouchListenerAdapter(this, 2));
        }
    }

    /**
     * Requires `issue`, `rootLayout` and `viewPager` to be set before the call, and `this` must be
     * a PagesActivity or the cast throws a ClassCastException.
     */
    public final void setupReader() {
        final Toolbar toolbar = findViewById(R.id.pageToolBar);
        setSupportActionBar(toolbar);
        final CCISettingsManager manager = CCISettingsManager.INSTANCE;
        final PagesActivity pagesActivity = (PagesActivity) this;

        new OverriddenConfig(this).overrides = issue.readerSettings;

        // The bar starts hidden; getSupportActionBar is non-null from here on because the toolbar
        // was installed just above.
        getSupportActionBar().hide();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (manager.getSettings().showBanner)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_enews_logo_box);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A null or whitespace-only subtitle falls back to the publication name; for example "  "
        // trims to empty, so the title becomes issue.publicationName.
        String subtitle = manager.getSettings().subtitleText;
        if (subtitle == null || subtitle.trim().isEmpty()) {
            subtitle = issue.publicationName;
        }
        setTitle(subtitle);

        if (manager.getSettings().scrubberEnabled) {
            final SlidingUpPanelLayout sl = (SlidingUpPanelLayout) rootLayout.findViewById(R.id.sliding_layout);
            this.slidingPanel = sl;

            // Only non-digital issues get top padding: the scroller_margin_magazine dimension plus
            // 4 pixels.
            if (!issue.digital) {
                sl.setPadding(0, getResources().getDimensionPixelSize(R.dimen.scroller_margin_magazine) + 4, 0, 0);
            }

            sl.setEnableDragViewTouchEvents(true);
            // The controller holds the application context through a weak reference and receives
            // the panel it drives; the panel always starts collapsed.
            scrubberController = new PageViewState(issue, new WeakReference<>(getApplicationContext()), sl);
            sl.setPanelSlideListener(new panel.ReaderPanelSlideListener(pagesActivity));
            sl.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            if (issue.digital) {
                scrubberView = new ThumbnailStripView(issue, pagesActivity, scrubberController);
            } else {
                scrubberView = new ThumbnailScrollView(issue, pagesActivity, scrubberController);
            }

            // The controller needs this back-link because onDestroy reaches the strip only through
            // controller.scrubberView, casting it to ScrubberView to destroy it.
            scrubberController.scrubberView = scrubberView;
        }

        // The receiver registered here is unregistered in onDestroy; onCreate broadcasts on this
        // same action.
        final IntentFilter filter = new IntentFilter("com.valtalia.enews.activities.pageview");
        pageReceiver = new PageViewReceiver(pagesActivity, 0);
        LocalBroadcastManager.getInstance(this).registerReceiver(pageReceiver, filter);

        pagesActivity.spanTracker = new PageSpanTracker(issue, false);
        // The adapter pages through the span tracker, and the orientation is captured once, so a
        // later orientation change is not seen here.
        pagesActivity.pagesAdapter = new PagesAdapter(pagesActivity.getSupportFragmentManager(), pagesActivity.spanTracker, scrubberController);
        pagesActivity.pagesAdapter.orientation = pagesActivity.getResources().getConfiguration().orientation;
        viewPager.setAdapter(pagesActivity.pagesAdapter);
        // Keeps three pages on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(3);

        // The fit-to-width flag is updated only when a current page exists; if the menu has not
        // been built yet, onCreateOptionsMenu applies the same flags when it runs.
        final PageData2 currentPage = issue.currentArticle.getCurrentPage();
        if (currentPage != null) {
            // fit-to-width is offered when the page or the issue script supports it
            showFitToWidth = IssueManager.getInstance().getNavigationState().fitToWidth || scriptFitsWidth;
            if (fitToWidthItem != null) {
                fitToWidthItem.setVisible(showFitToWidth);
            }
        }

        final PageChangeListener pageChangeListener = new PageChangeListener(pagesActivity, 0);
        // The indicator gets the page-change listener only when it is enabled and there is more
        // than one page; with a page count of 1 the indicator is hidden and the listener goes
        // straight onto the pager.
        if (manager.getSettings().pageIndicatorEnabled && pagesActivity.spanTracker.getPageCount(isPortrait) > 1) {
            pagesActivity.pageIndicator.setViewPager(viewPager);
            pagesActivity.pageIndicator.setOnPageChangeListener(pageChangeListener);
            pagesActivity.pageIndicator.setVisibility(View.VISIBLE);
        } else {
            final View indicator = pagesActivity.pageIndicator;
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        // The pager does not save or restore its own position; onResume sets the page from the
        // shared navigation state through goToPage.
        viewPager.setSaveEnabled(false);

        if (this.scrubberShowing && this.actionBarShowing) {
            new OverriddenConfig(this).overrides = issue.readerSettings;
        }

        // Only non-digital issues get the issue-overview, panel, bookmark and share buttons and
        // the section tabs; the video button is disabled.
        if (!issue.digital) {
            FloatingActionButton issueOverView = (FloatingActionButton) findViewById(R.id.issueoverview_fab);
            issueOverView.setVisibility(View.VISIBLE);
            issueOverView.setOnClickListener(new IssueOverviewClickListener(pagesActivity, issueOverView, 2));
            // If the overview button's tag equals the closePanel string, the activity marks the
            // overview as visible.
            if (getString(R.string.closePanel).equals(issueOverView.getTag())) {
                pagesActivity.setOverviewVisible(true);
            }
            FloatingActionButton panelOpen = (FloatingActionButton) findViewById(R.id.panelopen_button);
            FloatingActionButton bookmark = (FloatingActionButton) findViewById(R.id.bookmark_button);
            FloatingActionButton share = (FloatingActionButton) findViewById(R.id.share_button);
            ((FloatingActionButton) findViewById(R.id.watchvideofab)).setEnabled(false);

            panelOpen.setOnClickListener(new PanelToggleListener(pagesActivity));
            share.setOnClickListener(new PanelActionListener(pagesActivity, 0));
            bookmark.setOnClickListener(new PanelActionListener(pagesActivity, 1));

            pagesActivity.sectionTabs.setVisibility(View.VISIBLE);
            pagesActivity.sectionTabs.setSections(CCIPageViewSectionManager.getSections(issue));

            viewPager.addOnPageChangeListener(new PageChangeListener(pagesActivity, 1));
            // Existing tab listeners are cleared first, so running setup again does not stack
            // duplicate handlers.
            pagesActivity.sectionTabs.clearOnTabSelectedListeners();
            pagesActivity.sectionTabs.addOnTabSelectedListener(new TabSelectedListener(pagesActivity));
        }

        // The scrubber strip is appended to the panel's slider container, which the cast requires
        // to be a LinearLayout.
        if (scrubberView != null && manager.getSettings().scrubberEnabled) {
            View view = slidingPanel.findViewById(R.id.slider);

            ((LinearLayout) view).addView(scrubberView);
        }
    }

    /**
     * Clears the page state and jumps to the tapped page. For non-digital issues in landscape the
     * page index is turned into a spread position, and then the adapter reloads its pages.
     */
    @Override
    public final void onPageClicked(int position) {
        final PagesActivity pagesActivity = (PagesActivity) this;
        pagesActivity.resetPageState();
        final Issue2 currentIssue = issue;
        // magazine issues in landscape are navigated by spread
        pagesActivity.goToPage(!currentIssue.digital && !isPortrait ? ReaderUtils.positionOfPage(currentIssue, position) : position);
        pagesActivity.pagesAdapter.reloadPages();
    }

    @Override
    public final void onCode(int pageIndex, String issueId) {
        // Events for other issues are ignored. runOnUiThread runs the task at once when already on
        // the main thread and posts it otherwise.
        if (issueId.equals(issue.issueDirectory)) {
            runOnUiThread(new PositionalTask(pageIndex, 7, this));
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    public abstract void trackEvent(CCIEventActionEnum cciEventActionEnum);

    /**
     * With true, a full-screen semi-transparent overlay holding a centred 200×200 px indeterminate
     * spinner is added to the root layout. With false, the current overlay is hidden, detached and
     * cleared; this is a no-op when none is shown.
     */
    public final void setLoadingVisible(final boolean visible) {
        if (visible) {
            loadingOverlay = new FrameLayout(this);
            final FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            loadingOverlay.setBackgroundColor(getResources().getColor(R.color.semitransparent_white));
            final ProgressBar progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            final FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(200, 200);
            spinnerParams.gravity = Gravity.CENTER;
            final ViewGroup vg = (ViewGroup) findViewById(R.id.pageViewRootLayout);
            loadingOverlay.addView(progressBar, spinnerParams);
            loadingOverlay.setOnTouchListener(new ClickOnUpListener(0));
            vg.addView(loadingOverlay, params);
        } else if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.GONE);
            ((ViewGroup) loadingOverlay.getParent()).removeView(loadingOverlay);
            loadingOverlay = null;
        }
    }

    @Override
    public final void onText(String id, String fileId) {

        // Looks up the page whose thumbnailReference equals fileId and shows it. For example, a
        // match on a page with pageIndex 5 calls showPage(5), while no match leaves pageNum at -1
        // and nothing is shown.
        if (id.equals(issue.issueDirectory)) {
            int pageNum = -1;
            Iterator it = issue.pages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PageData2 page = (PageData2) it.next();
                if (fileId.equals(page.thumbnailReference)) {
                    pageNum = page.pageIndex;
                    break;
                }
            }

            if (pageNum != -1) {
                // A finishing activity skips navigation, but the listener cleanup below still
                // runs.
                if (!isFinishing()) {
                    showPage(pageNum);
                }
            }
            // Once the issue is fully downloaded, the screen stops listening for crop events.
            if (issue.issueCache.downloadState == IssueDownloadState.DOWNLOADED) {
                EventNotifier.removeCropEventListener(this);
            }
        }
    }

    /**
     * Switches only between ANCHORED and EXPANDED; a panel in any other state, such as COLLAPSED,
     * is left unchanged.
     */
    public final void togglePanel() {
        if (slidingPanel != null) {
            PanelState state = slidingPanel.getPanelState();
            Log.d("k2.d", "sliding button state:" + state.name());
            if (state == PanelState.ANCHORED) {
                slidingPanel.setPanelState(PanelState.EXPANDED);
            } else if (state == PanelState.EXPANDED) {
                slidingPanel.setPanelState(PanelState.ANCHORED);
            }
        }
    }

    /**
     * Flips the global expanded setting and refreshes every page. The menu item's title is used as
     * the current mode: a title of fit_to_width becomes fit_to_page with the zoom icon, and the
     * reverse gives unzoom, matching what onCreateOptionsMenu sets from the expanded flag.
     */
    public final void toggleFitToWidth() {
        final CCISettingsManager manager = CCISettingsManager.INSTANCE;
        manager.getSettings().expanded = !manager.getSettings().expanded;
        ((PagesAdapter) viewPager.getAdapter()).refreshPages();

        if (fitToWidthItem != null) {
            if (fitToWidthItem.getTitle().equals(getString(R.string.fit_to_width))) {
                fitToWidthItem.setIcon(R.drawable.ic_arrows_zoom);
                fitToWidthItem.setTitle(getString(R.string.fit_to_page));
            } else {
                fitToWidthItem.setIcon(R.drawable.ic_arrows_unzoom);
                fitToWidthItem.setTitle(getString(R.string.fit_to_width));
            }
        }
    }

    /**
     * Shows the loading overlay, then runs CropCallable on the IO scheduler and hands its result,
     * together with the prepared CropActivity intent, to MultiObserver on the main thread.
     */
    public final void openCropper() {
        this.setLoadingVisible(true);
        Log.d("k2.d", "cropPageImageSelected: ");
        final Intent cloneIntent = new Intent();
        cloneIntent.setClass(this, CropActivity.class);
        cloneIntent.setAction("com.valtalia.enews.cropper.action.VIEW");
        final PagesActivity pagesActivity = (PagesActivity) this;
        final Observable intentObservable = Observable.fromCallable(new CropCallable(pagesActivity, 9));
        intentObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiObserver(pagesActivity, cloneIntent));
    }

    public final void openArticleView() {
        // Non-digital issues open NewArticleViewActivity_ and digital ones open
        // ArticleViewActivity_. Both pass the issue directory and parent activity as extras, and
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance on the back stack instead of
        // stacking a new one.
        if (!issue.digital) {
            this.getResources().getBoolean(R.bool.useNewArticleView);
            Intent intent = new Intent(PageViewActivity.this, NewArticleViewActivity_.class);
            // A negative request code means no result comes back, so this behaves like startActivity.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("issueId", this.issue.issueDirectory);
            intent.putExtra("parentActivity", PageViewActivity.this.parentActivity);
            ActivityCompat.startActivityForResult(PageViewActivity.this, intent, -1, null);

        } else {
            final Intent localIntent2 = new Intent(PageViewActivity.this, ArticleViewActivity_.class);
            localIntent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            localIntent2.putExtra("issueId", this.issue.issueDirectory);
            localIntent2.putExtra("parentActivity", PageViewActivity.this.parentActivity);
            ActivityCompat.startActivityForResult(PageViewActivity.this, localIntent2, -1, null);
        }
    }

    public final void shareContent() {
        Log.d("k2.d", "content share selected");
        // ShareContentTask runs on the shared thread-pool executor, so the share work stays off
        // the main thread.
        AsyncTaskInstrumentation.executeOnExecutor(new ShareContentTask(this), AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Pops the most recent page from the navigation history and jumps to it. Afterwards
     * downloadItem is shown only while history remains; for example, a history of one entry is
     * popped and the item is hidden.
     */
    public final void restorePreviousPage() {

        final IssueNavigationState state = IssueManager.getInstance().getNavigationState();

        int previousPage;
        int pageIndex;
        if (state.hasHistory()) {

            if (state.hasHistory()) {
                previousPage = state.history.pop();
            } else {
                previousPage = -1;
            }

            // magazine issues in landscape are navigated by spread
            final Issue2 currentIssue = issue;
            // Non-digital issues in landscape are paged by spread, so the popped page index is
            // converted to a spread position before goToPage.
            if (!currentIssue.digital && !isPortrait) {
                pageIndex = ReaderUtils.positionOfPage(currentIssue, previousPage);
            } else {
                pageIndex = previousPage;
            }
            ((PagesActivity) this).goToPage(pageIndex);
        }
        downloadItem.setVisible(state.hasHistory());
    }

    /**
     * Acts only for digital issues: a panel in any non-collapsed state is collapsed, and a
     * collapsed one is anchored. Non-digital panels are left unchanged, and slidingPanel must be
     * non-null.
     */
    public final void syncPanelState() {
        PanelState state = slidingPanel.getPanelState();
        if (state != PanelState.COLLAPSED) {
            if (issue.digital && slidingPanel.getPanelState() != PanelState.COLLAPSED) {
                slidingPanel.setPanelState(PanelState.COLLAPSED);
            }
        } else if (issue.digital) {
            if (slidingPanel.getPanelState() != PanelState.ANCHORED) {
                slidingPanel.setPanelState(PanelState.ANCHORED);
            }
        }
    }

    /**
     * Returns early when there is no bar or it is already showing; otherwise it gives the overlay
     * a new touch listener before showing the bar, undoing hideActionBar.
     */
    public final void showActionBar() {
        final ActionBar toolbar = getSupportActionBar();
        if (toolbar == null || toolbar.isShowing()) {
            return;
        }
        if (this.overlay != null) {
            this.overlay.setOnTouchListener(new ClickOnUpListener(1));
        }

        toolbar.show();
    }

    /**
     * Always returns false, so page touches are never consumed here.
     */
    @Override
    public final boolean handlePageTouch(final MotionEvent motionEvent) {
        return false;
    }

    public abstract void showPage(int index);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted up here and down in onDestroy, which keeps instanceCount equal to the number of
        // live page-view screens.
        instanceCount++;
        handler = new Handler();

        Intent intent = new Intent("com.valtalia.enews.activities.pageview");
        intent.putExtra("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        AnalyticsServiceManager.INSTANCE.initialize();

        // The orientation is copied into the shared navigation state, which onPause and onResume
        // use to choose between page and spread positions.
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Registered as a general listener here and removed in onDestroy.
        EventNotifier.addGeneralListener(this);

        IssueNavigationState state = IssueManager.getInstance().getNavigationState();
        state.setPortrait(isPortrait);
        // && binds tighter than ||, so this is: articles exist AND ((index enabled AND not a
        // tablet) OR not digital). A digital issue on a tablet gives false, a non-digital one with
        // articles gives true, and an empty article list always gives false.
        showArticles = issue.articles.size() > 0 && (issue.articleIndexEnabled && !ContentHelpersKt.isTablet(this) || !issue.digital);

        if (savedInstanceState != null) {
            actionBarShowing = savedInstanceState.getBoolean("mIsActionbarShowing", true);
            scrubberShowing = savedInstanceState.getBoolean("mIsScrubberShowing", true);
        }
    }

    /**
     * Tears down in reverse of setup: the instance count, pending handler work, the scrubber
     * controller and its strip, the page receiver, and both EventNotifier registrations.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        instanceCount--;

        handler.removeCallbacksAndMessages(null);

        // The teardown is guarded by the current scrubber setting, and the cast requires the strip
        // built in setupReader to be a ScrubberView.
        if (CCISettingsManager.INSTANCE.getSettings().scrubberEnabled) {
            final PageViewState controller = scrubberController;
            if (controller != null) {
                controller.issue = null;
                ((ScrubberView) controller.scrubberView).destroy();
                controller.contextRef = null;
                controller.scrubberView = null;
                scrubberController = null;
            }
        }

        if (pageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(pageReceiver);
        }

        EventNotifier.removeCropEventListener(this);
        EventNotifier.removeGeneralListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        final Issue2 currentIssue = issue;
        // In non-digital landscape, the issue first selects the first page of the spread that
        // contains the current page.
        if (!currentIssue.digital && !isPortrait) {
            int a = ReaderUtils.firstPageOfPosition(currentIssue, currentIssue.currentArticle.getCurrentPage().pageIndex);
            issue.selectPage(a);
        }

        IssueNavigationState state = IssueManager.getInstance().getNavigationState();
        int pageIndex = issue.currentArticle.getCurrentPage().pageIndex;
        Issue2 stateIssue = state.issue;
        // The pending page is stored as a spread position when the navigation state is non-digital
        // landscape, and as a plain page index otherwise; onResume compares it with the same
        // conversion.
        state.pendingPage = !stateIssue.digital && !state.portrait ? ReaderUtils.positionOfPage(stateIssue, pageIndex) : pageIndex;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The portrait flag is refreshed first because the position computed below depends on it.
        final IssueNavigationState state = IssueManager.getInstance().getNavigationState();
        state.setPortrait(isPortrait);

        Issue2 stateIssue = state.issue;
        int previousPage = stateIssue.currentArticle.getCurrentPage().pageIndex;
        int b = !stateIssue.digital && !state.portrait ? ReaderUtils.positionOfPage(stateIssue, previousPage) : previousPage;
        int pendingPage = state.pendingPage;
        // A pending page of -1 means nothing to restore. A pending page equal to the current
        // position is also skipped, and resetting the value to -1 afterwards makes it apply only
        // once.
        if (pendingPage != -1 && pendingPage != b) {
            state.restorePage(state.issue.pages.get(pendingPage));
        }
        state.pendingPage = -1;

        final Issue2 currentIssue = issue;
        if (!currentIssue.digital && !this.isPortrait) {
            currentIssue.selectPage(ReaderUtils.positionOfPage(currentIssue, currentIssue.currentArticle.getCurrentPage().pageIndex));
        }

        // downloadItem is null until the options menu is built, which is why this guard exists.
        if (downloadItem != null) {
            downloadItem.setVisible(state.hasHistory());
        }

        int endIndex = issue.currentArticle.getCurrentPage().pageIndex;
        ((PagesActivity) this).goToPage(endIndex);

        // Clears any not-touchable flag on the window and re-enables the panel, so input is
        // accepted again after resume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (slidingPanel != null) {
            slidingPanel.setEnabled(true);
        }
    }

    /**
     * Must run before onCreate reaches the showArticles line, which dereferences `issue`.
     */
    public final void loadIssue() {
        PageSharingManager.INSTANCE.setIssueId(issueId);
        issue = IssueManager.getInstance().getIssue(issueId);
        try {
            // Only non-digital issues load their articles, using the article manager's current
            // filter and order.
            if (!issue.digital) {
                final CCIArticleManager manager = CCIArticleManager.INSTANCE;
                manager.loadArticles(issue, manager.getArticleFilter(), manager.getArticleOrder());
            }
        } catch (NullPointerException e) {
            String infoMessage = "Issue";
            if (issueId == null) {
                infoMessage = "IssueId";
            }

            if (issue != null) {
                String.valueOf(issue.publicationName + " Date : " + issue.issueDate);
            }

            Log.e("k2.d", infoMessage + " is null", e);
            AnalyticsService.INSTANCE.flush();
            throw e;
        }
        CCIEventContextEnum cciEventContextEnum = CCIEventContextEnum.CCIEventContextEmbedKitReaderView;
        trackEvent(CCIEventActionEnum.CCIEventActionEmbedKitPagesPageView);
        String currentIssueId = this.issueId;
        Issue2 stateIssue = IssueManager.getInstance().getNavigationState().issue;
        String stateIssueId = null;
        if (stateIssue != null) {
            stateIssueId = stateIssue.issueDirectory;
        }
        // Reopening the issue already in the navigation state only refreshes its Issue2 object and
        // keeps history and the pending page. Any other issue resets the state: fit-to-width from
        // settings, new id and issue, empty history, portrait false and pending page -1.
        if (currentIssueId.equals(stateIssueId)) {
            IssueNavigationState d = IssueManager.getInstance().getNavigationState();
            d.issue = IssueManager.getInstance().getIssue(d.issueId);
        } else {
            boolean fitToWidth = CCISettingsManager.INSTANCE.getSettings().fitToWidthEnabled;
            IssueNavigationState d = IssueManager.getInstance().getNavigationState();
            d.fitToWidth = fitToWidth;
            d.issueId = this.issueId;
            d.issue = null;
            d.issue = IssueManager.getInstance().getIssue(d.issueId);
            d.history.clear();
            d.portrait = false;
            d.pendingPage = -1;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Without a parent activity, any item, not only Home, triggers back navigation. With one,
        // only Home acts, by launching the parent action inside this app's package and clearing
        // activities above it. Other items are reported as handled and do nothing here.
        if (parentActivity == null || parentActivity.isEmpty()) {
            onBackPressed();
        } else {
            final int itemId = item.getItemId();

            if (itemId == android.R.id.home) {
                final Intent intent = new Intent();
                intent.setAction(parentActivity);
                intent.setPackage(getApplicationContext().getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        return true;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.page_view_options, menu);

        bookmarkItem = menu.findItem(R.id.action_bookmark);
        final MenuItem voiceItem = menu.findItem(R.id.action_voice);
        final CCISettingsManager manager = CCISettingsManager.INSTANCE;

        voiceItem.setVisible(manager.getSettings().sound);
        bookmarkItem.setVisible(manager.getSettings().showToolbar);

        downloadItem = menu.findItem(R.id.action_download);
        // downloadItem is shown only while the navigation state has page history, the same rule
        // restorePreviousPage and onResume apply.
        downloadItem.setVisible(IssueManager.getInstance().getNavigationState().hasHistory());

        shareItem = menu.findItem(R.id.action_share);
        shareItem.setVisible(manager.getSettings().shareEnabled);

        fitToWidthItem = menu.findItem(R.id.fitToWidth);

        // the issue script tells whether its pages support fit-to-width
        final File scriptFile = issue.getObjectFile("script.js");
        if (scriptFile.exists()) {
            String input = com.bumptech.glide.AppHelpers.readFileAsString(scriptFile);

            if (!input.isEmpty()) {
                scriptFitsWidth = input.contains("isFitToWidth");
            }
        }

        // The item appears if either the script or the navigation state allows fit-to-width. Its
        // title and icon follow the expanded setting: expanded shows fit_to_width with the unzoom
        // icon, and otherwise fit_to_page with the zoom icon.
        if (scriptFitsWidth || showFitToWidth) {
            fitToWidthItem.setVisible(true);
            if (manager.getSettings().expanded) {
                fitToWidthItem.setTitle(getResources().getString(R.string.fit_to_width));
                fitToWidthItem.setIcon(R.drawable.ic_arrows_unzoom);
            } else {
                fitToWidthItem.setTitle(getResources().getString(R.string.fit_to_page));
                fitToWidthItem.setIcon(R.drawable.ic_arrows_zoom);
            }
        } else
            fitToWidthItem.setVisible(false);

        return true;
    }

    /**
     * Bookmarks or un-bookmarks the current page's article, keyed by the refId of the page
     * fragment's state. The menu item is disabled while this runs and re-enabled at the end.
     */
    public final void toggleBookmark() {
        final PagesActivity pagesActivity = (PagesActivity) this;
        bookmarkItem.setEnabled(false);

        // Get the bookmark data for the current article
        final BookmarkData bookmarkData = pagesActivity.pagesAdapter.currentItem.getPageFragment().getPageState();

        // Check if the current article is bookmarked
        if (BookmarkHelper.hasBookmark(pagesActivity.bookmarkRepository, bookmarkData.getRefId())) {
            // requireNonNull throws a NullPointerException if hasBookmark reported a bookmark that
            // getBookmark then fails to return. The undo action gets the original page state so it
            // can restore the bookmark.
            BookmarkRepository repository = pagesActivity.bookmarkRepository;
            BookmarkData bookmark = BookmarkHelper.getBookmark(repository, bookmarkData.getRefId());
            // Delete bookmark article
            BookmarkHelper.deleteBookmark(repository, Objects.requireNonNull(bookmark));
            // Show snack bar
            Snackbar.make(viewPager, getString(R.string.bookmark_deleted), Snackbar.LENGTH_SHORT)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.white))
                    .setAction(getString(R.string.undo_snackbar), new BookmarkSnackbarListener(pagesActivity, bookmarkData, 0))
                    .show();
        } else {
            // Save bookmark
            BookmarkHelper.saveBookmarkData(pagesActivity.bookmarkRepository, bookmarkData);
            // Show snack bar
            Snackbar.make(viewPager, getString(R.string.article_bookmarked), Snackbar.LENGTH_SHORT)
                    .setActionTextColor(ContextCompat.getColor(this, R.color.white))
                    .setAction(getString(R.string.view), new BookmarkSnackbarListener(pagesActivity, bookmarkData, 1))
                    .show();
        }

        // The analytics event is sent for both the save and the delete path.
        bookmarkItem.setEnabled(true);
        CCIEventContextEnum cciEventContextEnum = CCIEventContextEnum.CCIEventContextEmbedKitReaderView;
        trackEvent(CCIEventActionEnum.CCIEventActionEmbedKitArticleBookmarkButtonClick);
    }
}
