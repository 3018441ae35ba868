package thumbnail;

import app.article.Issue2;
import app.article.PageData2;
import app.article.PageList;

import app.logging.MessageFormatter;

import app.callback.CommonHelpers;

import app.pageview.strip.ScrollLayoutListener;

import timber.log.Timber;

import app.pageview.PageViewState;

import position.PagePosition;

import app.util4.AppHelper;

import scrolling.ScrollRunnable;

import handlers.PageClickHandler;
import strip.PageStripView;

import app.thumbnail.PageItem;
import app.thumbnail.PageThumbnailView;

import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ThumbnailScrollView extends HorizontalScrollView implements PageStripView, PageClickHandler, handler.PageClickHandler, app.reader.ScrubberView, app.tabs.TabScrollable {
    public final AppCompatActivity activity; // Host activity (implements PageClickHandler)

    // Container holding all thumbnail tab views
    public LinearLayout container;

    // All page content (spreads/pages)
    public final ArrayList<PageList> pageGroups = new ArrayList<>();

    // Index of the currently selected page/spread
    public int selectedIndex = 0;

    // Maps page index to thumbnail tab view
    public final SparseArray<PageItem> tabViews;

    // Whether scrolling is enabled
    public boolean scrollable = true;

    // Thumbnail strip settings
    public PageViewState settings;

    // The currently selected thumbnail tab
    public PageItem selectedTabListener;

    // The issue whose pages are shown
    public final Issue2 issue;

    // Helper that maps visual positions to spread positions
    public final SpreadPositionMapper positionMapper;

    // Optional animation trigger for scrolling
    public ScrollRunnable scrollRunnable;

    // Builds the horizontal scroll view of thumbnails for the current issue.
    // Selections are forwarded to the host activity.
    public ThumbnailScrollView(Issue2 issue, PageClickHandler host, PageViewState settings) {
        super(host.getContext());

        // Store references and initialize page content
        this.settings = settings;
        // settings is assigned first because getNavigationBarHeight reads it below.
        this.issue = issue;
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        this.activity = (AppCompatActivity) host;
        pageGroups.addAll(issue.spreads);

        // Setup basic layout & appearance
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setBackgroundColor(getContext().getColor(2131101082));
        // Padding is in raw pixels, not density-scaled.
        setPadding(0, 10, 0, 10);

        // Layout parameters for the scroll view
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getNavigationBarHeight());
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        // Sparse array for fast lookup of thumbnail views by their index
        this.tabViews = new SparseArray<>(issue.pageNames.size());
        this.container = new LinearLayout(getContext());
        // Both container and positionMapper must exist before rebuildTabs, which uses them.
        this.positionMapper = new SpreadPositionMapper(this);

        // Create all thumbnail tabs and add to layout
        rebuildTabs();

        // Setup container layout inside scroll view
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getNavigationBarHeight());
        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);
        container.setBackgroundColor(getContext().getColor(2131101082));
        container.invalidate();
        this.addView(container);

        // Listen for layout completion
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this, 1));
    }

    // Refresh the thumbnail strip with updated content.
    @Override
    public void refresh() {
        pageGroups.clear();               // Remove old page data
        pageGroups.addAll(issue.spreads); // Re-add spreads/pages from the issue
        rebuildTabs();                    // Recreate all thumbnail views for the new content
    }

    // Called when an individual thumbnail view is selected.
    // Immediately forward the selection back to the host activity.
    @Override
    public void onTabSelected(int page) {
        ((PageClickHandler) activity).onPageClicked(page); // Notify host activity about which page/spread index was selected
    }

    // No action needed for the thumbnail strip.
    @Override
    public void handlePage(int page) {}

    // Update the page data when pages are inserted or removed.
    // Handles both whole spreads and single pages in a spread.
    @Override
    public void updateTab(PageData2 data, PagePosition info, boolean changed) {
        if (data != null) {
            // Inserting a page/page-in-spread
            if (info.pageIndex != 0) { // Page inside an existing spread
                PageList spread = pageGroups.get(info.spreadIndex);
                spread.pages.add(info.pageIndex, data);
            } else { // Single page or creating a new spread
                PageList spread = new PageList();
                spread.addPage(data);
                pageGroups.add(info.spreadIndex, spread);
                if (info.spreadIndex <= selectedIndex) {
                    selectedIndex++;
                }
            }
        } else {
            // Removing a page/page-in-spread
            if (info.pageIndex != 0) { // Page inside a spread
                PageList spread = pageGroups.get(info.spreadIndex);
                ArrayList pages = spread.pages;
                if (info.pageIndex < pages.size()) {
                    // pageIndex is an int, so this removes by position, not by value.
                    pages.remove(info.pageIndex);
                }
            } else { // Removing an entire spread
                // Removing shifts every later spread down one index.
                pageGroups.remove(info.spreadIndex);
                if (info.spreadIndex < selectedIndex || (selectedIndex > 0 && selectedIndex == pageGroups.size())) {
                    selectedIndex--;
                }
            }
        }

        // Refresh tabs to reflect new content
        rebuildTabs();

        // Scroll to keep the selected tab visible
        smoothScrollTo(getScrollOffsetFor(selectedTabListener), 0);
    }

    // Stop pending scrolls and release resources when destroying.
    @Override
    public void destroy() {
        this.clearAnimation();
        if (scrollRunnable != null) {
            scrollRunnable.cancelled = true;
            removeCallbacks(scrollRunnable);
        }
        clearTabs(true);
    }

    // Highlight and center a page thumbnail in the strip.
    @Override
    public void selectPage(int page) {
        // Un-highlight the previously selected tab
        if (selectedTabListener != null) {
            PageThumbnailView previous = (PageThumbnailView) selectedTabListener;
            previous.selected = false;
            previous.updateBorder();
        }

        // Mark the new tab as selected
        selectedTabListener = tabViews.get(page);

        // Look up the tab position of the page; a missing entry fails on unboxing
        try {
            // The int page is boxed as the lookup key.
            selectedIndex = positionMapper.map.get(page);
        } catch (NullPointerException e) {
            // Log debugging information
            String message = MessageFormatter.format(issue.sourceUrl + " , InterstitialString = " + issue.getInterstitials1());
            Timber.Tree tree = Timber.asTree();
            tree.w(message);

            tree.w(MessageFormatter.format(CommonHelpers.startBuilder(page, "horizontalIndex = ", ", issue.currentPage.id = ")
                    .append(issue.currentArticle.getPageSize().getId())
                    .append(", issue.currentPage.index = ").append(issue.currentArticle.getPageSize().getIndex()).toString())
                    + ", currentSelectedThumbnailPos " + selectedIndex);

            tree.w(MessageFormatter.format("singlePageSize, issue.getSpans().size() : " + positionMapper.singlePages.size()) + ", " + issue.spreads.size());

            tree.w(MessageFormatter.format("mPositionMapper.map : " + positionMapper.map.toString()));

            // The exception is rethrown after logging, so a missing page still fails the call.
            throw e;
        }

        // If we have a selected tab, apply selection styling and scroll to it
        if (selectedTabListener != null) {
            ((PageThumbnailView) selectedTabListener).select();
            this.smoothScrollTo(getScrollOffsetFor(selectedTabListener), 0);
        }
    }

    // Change zoom level, adjust sizes, and refresh layout.
    @Override
    public void setZoom(float scale) {
        settings.scale = scale;
        LinearLayout.LayoutParams linearParams =
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getNavigationBarHeight());
        linearParams.gravity = Gravity.CENTER;
        setLayoutParams(linearParams);
        FrameLayout.LayoutParams frameParams =
            new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getNavigationBarHeight());
        // FrameLayout params are used because the container's parent is this scroll view, a
        // FrameLayout.
        container.setLayoutParams(frameParams);
        // The runnable is created once and reused for later zoom changes.
        if (scrollRunnable == null) {
            scrollRunnable = new ScrollRunnable(this, 2);
        }
        // Postpone scroll after layout updates
        postOnAnimation(scrollRunnable);
    }

    // Remove all tabs from the container and optionally release resources.
    // Called before rebuilding or destroying the view.
    public void clearTabs(boolean flag) {
        container.removeAllViews(); // Remove tab views from the strip layout

        // After a release, container and settings are null, so rebuildTabs, setZoom and
        // getNavigationBarHeight can no longer run.
        if (flag) {
            container = null;
            settings = null;
            selectedTabListener = null;
        }

        // Release each tab's resources
        for (int i = 0; i < tabViews.size(); i++) {
            ((PageThumbnailView) tabViews.get(i)).release();
        }
        tabViews.clear();
    }

    // Height of each thumbnail in the strip (based on page settings)
    public int getNavigationBarHeight() {
        return settings.getBarHeight();
    }

    // Rebuild the thumbnail strip, ensuring visible tabs match current data.
    // Called when the page list changes.
    public void rebuildTabs() {
        clearTabs(false);

        // Recompute the position map
        positionMapper.update();

        // Reads positionMapper.b at keys 0 to size-1 and uses each value as an index into
        // pageGroups. A missing key fails on unboxing.
        for (int i = 0; i < positionMapper.map.size(); i++) {
            Integer spreadPosition = positionMapper.map.get(i);
            int spreadIndex = spreadPosition;
            PageData2 firstPage = pageGroups.get(spreadIndex).getPage(0);

            PageThumbnailView tabView;
            if (firstPage.isSpread) {
                // A spread page
                tabView = new PageThumbnailView(this, issue, firstPage.pageIndex, settings);
            } else if (positionMapper.singlePages.contains(spreadPosition)
                    || issue.isInterstitialPage(firstPage.pageIndex)) {
                // A standalone page
                tabView = new PageThumbnailView(this, issue, firstPage.pageIndex, null, settings);
            } else {
                // Two facing pages
                tabView = new PageThumbnailView(this, issue, firstPage.pageIndex, firstPage.pageIndex + 1, settings);
            }

            // Highlight if this is the selected tab
            if (spreadIndex == selectedIndex) {
                selectedTabListener = tabView;
                tabView.select();
            }

            // Keys are tab positions, not spread indices, which clearTabs relies on when releasing
            // each tab.
            tabViews.append(i, tabView);

            ViewGroup.MarginLayoutParams margins =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getNavigationBarHeight());
            // The margin is in raw pixels.
            margins.setMargins(0, 0, 8, 0); // Small gap between tabs
            tabView.setLayoutParams(margins);
            container.addView(tabView);
        }

        // Add padding views at start & end to center tabs horizontally
        WindowManager wm = (WindowManager) getContext().getSystemService("window");
        Display display = wm.getDefaultDisplay();
        int halfScreen = AppHelper.getDisplayWidth(display) / 2;
        // With no tabs, or before layout while the tab width is 0, the padding equals half the
        // display. A 1080-wide display with a 200-wide tab gives 440.
        View firstTab = (View) tabViews.get(0);
        int paddingWidth = halfScreen - (firstTab == null ? 0 : firstTab.getWidth() / 2);
        int height = getNavigationBarHeight();
        ViewGroup.LayoutParams padParams = new ViewGroup.LayoutParams(paddingWidth, height);
        View paddingStart = new ImageView(getContext());
        paddingStart.setLayoutParams(padParams);
        View paddingEnd = new ImageView(getContext());
        paddingEnd.setLayoutParams(padParams);
        // The start padding is inserted at index 0 after the tabs, so container child indices run
        // one ahead of tabViews keys.
        container.addView(paddingStart, 0);
        container.addView(paddingEnd);
    }

    // Get horizontal offset for a given thumbnail to center it in the view.
    public int getScrollOffsetFor(PageItem pageThumbnailView) {
        View view = (View) pageThumbnailView;
        int centerStrip = this.getWidth() / 2;
        int centerItem = view.getWidth() / 2;
        // A strip width of 1000 with a tab at left 1200 and width 200 gives 1200 + 100 - 500 =
        // 800.
        return view.getLeft() + centerItem - centerStrip;
    }

    // A thumbnail was tapped: the host shows that page.
    @Override
    public void onItemClick(int position) {
        onTabSelected(position);
    }

    // A thumbnail was reloaded: the next layout pass does not scroll.
    @Override
    public void clearState() {
        disableScroll();
    }

    // Disable scrolling.
    @Override
    public void disableScroll() {
        this.scrollable = false;
    }

    // The pages screen drives the bar through TabScrollable.
    @Override
    public void scrollToTab(int index) {
        selectPage(index);
    }

    @Override
    public void reset() {
        refresh();
    }
}
