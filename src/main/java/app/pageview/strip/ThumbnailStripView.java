/*
 * Shows a horizontally scrolling bar of thumbnail pagers, one for each group of pages taken from
 * the issue's spreads. buildViews throws away every pager and rebuilds the row from the groups
 * list, with a blank spacer at each end, and updateItem edits that list and then rebuilds.
 * onPageSelected chooses a group and selectPage chooses a page in the active group. A request that
 * arrives before its pager exists is parked in pendingSelection or pendingItem, and buildViews
 * replays it once that pager is added. Each selection also collapses an expanded sliding panel,
 * and layout passes re-centre the selected pager.
 */
package app.pageview.strip;

import android.content.Context;
import android.util.Log;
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
import androidx.core.content.ContextCompat;

import app.article.Issue2;
import app.article.PageData2;
import app.article.PageList;
import app.pageview.PageViewState;
import app.sorting.PositionalTask;
import app.thumbnail.PageEventListener;
import app.thumbnail.PageItem;
import app.thumbnail.PageThumbnailAdapter;
import app.thumbnail.PageThumbnailPager;
import app.thumbnail.PageThumbnailView;
import app.util4.AppHelper;

import handlers.PageClickHandler;
import callbacks.StripCallbacks;

import com.valtalia.enews.activities.pageview.thirdparty.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import position.PagePosition;

import scrolling.ScrollRunnable;

public final class ThumbnailStripView extends HorizontalScrollView implements StripCallbacks, PageClickHandler, app.reader.ScrubberView, app.tabs.TabScrollable {

    /**
     * Page groups in strip order; a group's index here is its pagerViews key and the groupIndex
     * that updateItem takes.
     */
    public final ArrayList groups;
    /**
     * Group whose pager holds the highlighted thumbnail; selectPage acts on it, and onPageSelected
     * clears its highlight before switching.
     */
    public int activeIndex;
    public final Context context;
    public LinearLayout container;
    public final AppCompatActivity activity;
    /**
     * Group selection waiting for its pager, or -1 for none; it starts at 0, so the first build
     * selects group 0.
     */
    public int pendingSelection;
    /**
     * Page index that selectPage could not apply yet, or -1 for none.
     */
    public int pendingItem;
    /**
     * Last group passed to onPageSelected, recorded even when its pager is missing; -1 until the
     * first selection.
     */
    public int selectedIndex;
    /**
     * Page to mark in the selected group on each build; a group with no page at this index falls
     * back to page 0.
     */
    public int initialPage;
    /**
     * When true, the next build marks no page in the selected group; buildViews clears it after
     * the last group.
     */
    public boolean suppressSelect;
    /**
     * Read and written by ScrollLayoutListener to let one layout pass go by without centring.
     */
    public boolean layoutReady;
    public final ScrollRunnable scrollRunnable = new ScrollRunnable(this, 1);
    /**
     * Pager for each group, keyed by group index from 0 to groups.size() - 1 in the order
     * buildViews adds them.
     */
    public final SparseArray pagerViews;
    public final Display display;
    /**
     * Supplies the bar height and page sizes and owns the sliding panel; destroy sets it to null.
     */
    public PageViewState panelController;
    public ThumbnailStripView(final Issue2 bookInfo, final PageClickHandler listener, final PageViewState panel){
        super(listener.getContext());
        this.groups = new ArrayList();
        this.activeIndex = 0;
        this.pendingSelection = 0;
        this.pendingItem = -1;
        this.selectedIndex = -1;
        this.initialPage = 0;
        this.suppressSelect = false;
        this.layoutReady = true;
        // Assigned before any sizing, because getNavigationBarHeight and buildViews read it.
        this.panelController = panel;
        this.setFillViewport(true);
        this.context = listener.getContext();
        // The click handler must also be an AppCompatActivity, or this cast throws.
        this.activity = (AppCompatActivity)listener;
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        final ArrayList list = new ArrayList();
        // keep only the spreads whose first page is not an interstitial
        for (int i = 0; i < bookInfo.spreads.size(); ++i) {
            final PageData2 firstPage = bookInfo.spreads.get(i).getPage(0);
            if (!bookInfo.interstitials.contains(firstPage)) {
                list.add(bookInfo.spreads.get(i));
            }
        }
        this.groups.addAll(list);
        this.pagerViews = new SparseArray(6);
        this.setBackgroundColor(this.getContext().getColor(2131101082));
        this.setPadding(0, 10, 0, 10);
        this.display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
        // The height follows the panel's bar height.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.getNavigationBarHeight());
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
        this.setFillViewport(true);
        (this.container = new LinearLayout(this.context)).setOrientation(LinearLayout.HORIZONTAL);
        // Runs with pendingSelection at 0, so group 0 is selected during this first build.
        this.buildViews();
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.getNavigationBarHeight());
        layoutParams2.gravity = Gravity.CENTER;
        this.container.setLayoutParams(layoutParams2);
        this.container.setBackgroundColor(-872415232);
        this.container.invalidate();
        this.addView(this.container);
        // layoutReady starts true, so the first layout pass centres the pager chosen during the
        // build.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this, 0));
    }
    @Override
    public final void rebuildViews() {
        this.buildViews();
    }
    @Override
    public final void onThumbnailClicked(final int position) {
        Log.d("s2.b", " onThumbnailClicked : " + Integer.toString(position));
        // The click is handled 300 ms later by a task posted on this view, not at once.
        this.postDelayed(new PositionalTask(position, 8, this), 300L);
    }
    @Override
    public final void selectPage(final int initialPage) {
        final PageEventListener pageEventListener = (PageEventListener)this.pagerViews.get(this.activeIndex);
        // Kept even when applied now, because every later rebuild marks this page again.
        this.initialPage = initialPage;
        if (pageEventListener != null) {
            final PageThumbnailPager pageThumbnailPager = (PageThumbnailPager)pageEventListener;
            // Clear the border of the thumbnail highlighted so far before moving the highlight.
            final PageItem pageItem = (PageItem)pageThumbnailPager.itemViews.get(pageThumbnailPager.selectedPage);
            if (pageItem != null) {
                final PageThumbnailView pageThumbnailView = (PageThumbnailView)pageItem;
                pageThumbnailView.selected = false;
                pageThumbnailView.updateBorder();
            }
            pageThumbnailPager.setCurrentPage(initialPage, true, false);
            pageThumbnailPager.selectPage(initialPage);
            this.pendingItem = -1;
        }
        else {
            // No pager for the active group yet; buildViews applies this only when it replays a
            // pending group selection.
            this.pendingItem = initialPage;
        }
        // An expanded sliding panel is collapsed after every selection; any other panel state is
        // left unchanged.
        if (this.panelController.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            final PageViewState panelController = this.panelController;
            final SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
            if (panelController.slidingPanel.getPanelState() != collapsed) {
                panelController.slidingPanel.setPanelState(collapsed);
            }
        }
    }
    @Override
    public final void updateItem(final PageData2 page, final PagePosition position, final boolean suppress) {
        final ArrayList groups = this.groups;
        if (page != null) {
            final int groupIndex = position.groupIndex;
            final int pageIndex = position.pageIndex;
            // Page index 0 stands for a whole group: a new one-page group is inserted at
            // groupIndex. Otherwise the page goes into the existing group at pageIndex, and an
            // index past the list ends makes ArrayList throw.
            if (pageIndex != 0) {
                final PageList list = (PageList)groups.get(groupIndex);
                final int insertAt = position.pageIndex;
                list.pages.add(insertAt, page);
            }
            else {
                final PageList list2 = new PageList();
                list2.addPage(page);
                groups.add(groupIndex, list2);
            }
        }
        else {
            final int groupIndex = position.groupIndex;
            final int pageIndex = position.pageIndex;
            // On removal, index 0 drops the whole group, and a page index at or past the group's
            // size is ignored; with three pages, pageIndex 3 removes nothing.
            if (pageIndex != 0) {
                final PageList list3 = (PageList)groups.get(groupIndex);
                final int removeAt = position.pageIndex;
                final ArrayList pages = list3.pages;
                if (removeAt < pages.size()) {
                    pages.remove(removeAt);
                }
            }
            else {
                groups.remove(groupIndex);
            }
        }
        // Set before the rebuild so that the new pagers can come up without a marked page.
        this.suppressSelect = suppress;
        this.buildViews();
        this.invalidate();
    }
    @Override
    public final void destroy() {
        // Cancels the queued scroll before releasing views; afterwards container and
        // panelController are null, so nothing may rebuild or resize this view.
        this.clearAnimation();
        final ScrollRunnable scrollRunnable = this.scrollRunnable;
        scrollRunnable.cancelled = true;
        this.removeCallbacks(scrollRunnable);
        this.clearViews(true);
    }
    @Override
    public final void onPageSelected(final int index) {
        final PageEventListener pageEventListener = (PageEventListener)this.pagerViews.get(index);
        // Recorded first, so buildViews knows the chosen group even when its pager is missing.
        this.selectedIndex = index;
        if (pageEventListener != null) {
            // Fetched before activeIndex moves so the old pager's highlight can be cleared; this
            // is the same pager when the index is unchanged.
            final PageEventListener pageEventListener2 = (PageEventListener)this.pagerViews.get(this.activeIndex);
            this.activeIndex = index;
            if (pageEventListener2 != null) {
                final PageThumbnailPager pageThumbnailPager = (PageThumbnailPager)pageEventListener2;
                final PageItem pageItem = (PageItem)pageThumbnailPager.itemViews.get(pageThumbnailPager.selectedPage);
                if (pageItem != null) {
                    final PageThumbnailView pageThumbnailView = (PageThumbnailView)pageItem;
                    pageThumbnailView.selected = false;
                    pageThumbnailView.updateBorder();
                }
            }
            final PageThumbnailPager pageThumbnailPager2 = (PageThumbnailPager)pageEventListener;
            // Re-marks the page the pager already had, rather than resetting it to the first page.
            pageThumbnailPager2.selectPage(pageThumbnailPager2.selectedPage);
            this.invalidate();
            this.pendingSelection = -1;
        }
        else {
            this.pendingSelection = index;
        }
        if (this.panelController.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            final PageViewState panelController = this.panelController;
            final SlidingUpPanelLayout.PanelState collapsed = SlidingUpPanelLayout.PanelState.COLLAPSED;
            if (panelController.slidingPanel.getPanelState() != collapsed) {
                panelController.slidingPanel.setPanelState(collapsed);
            }
        }
    }
    @Override
    public final void onPanelSlide(final float panelOffset) {
        this.panelController.panelOffset = panelOffset;
        // The bar height can change while the panel slides, so the strip and its container take
        // the current height each time.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.getNavigationBarHeight());
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
        this.container.setLayoutParams(new FrameLayout.LayoutParams(-2, this.getNavigationBarHeight()));
        // Runs the scroll on the next animation frame, after the new size is applied.
        this.postOnAnimation(this.scrollRunnable);
    }
    /**
     * Empties the container and releases every item view of every pager; with release true it also
     * drops the container and panel references for good.
     */
    public final void clearViews(final boolean release) {
        this.container.removeAllViews();
        if (release) {
            this.panelController = null;
            this.container = null;
        }
        int i = 0;
        // Looks pagers up by keys 0 to size - 1, which works because buildViews stores them under
        // consecutive group indexes.
        while (i < this.pagerViews.size()) {
            final PageThumbnailPager pageThumbnailPager = (PageThumbnailPager)this.pagerViews.get(i);
            int j = 0;
            while (j < pageThumbnailPager.itemViews.size()) {
                pageThumbnailPager.itemViews.valueAt(j).release();
                ++j;
            }
            pageThumbnailPager.selectedPage = 0;
            ++i;
        }
        this.pagerViews.clear();
    }
    public int getNavigationBarHeight() {
        // Needs panelController, so it fails once destroy has cleared it.
        return this.panelController.getBarHeight();
    }
    public final void buildViews() {
        // Old pagers are released first, so each build creates a fresh pager and fresh item views
        // for every group.
        this.clearViews(false);
        int i = 0;
        while(true) {
            if (i >= ThumbnailStripView.this.groups.size()) {
                // empty spacers on both ends so the first and last pagers can be centred
                final View firstPager = (View)ThumbnailStripView.this.pagerViews.get(0);
                // Example: display width 1080 and a first pager 200 wide give 540 - 100 = 440;
                // with no groups the first pager is null and counts as 0.
                final int spacerWidth = AppHelper.getDisplayWidth(ThumbnailStripView.this.display) / 2 - (firstPager != null ? firstPager.getWidth() : 0) / 2;
                final int navigationBarHeight = ThumbnailStripView.this.getNavigationBarHeight();
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(spacerWidth, navigationBarHeight);
                final View view = new ImageView(ThumbnailStripView.this.context);
                view.setLayoutParams(layoutParams);
                final View view2 = new ImageView(ThumbnailStripView.this.context);
                view2.setLayoutParams(layoutParams);
                // One spacer goes in front of all pagers and one after them, both using the same
                // LayoutParams.
                ThumbnailStripView.this.container.addView(view, 0);
                ThumbnailStripView.this.container.addView(view2);
                Log.d("s2.b", " TOTAL:" + ThumbnailStripView.this.container.getChildCount());
                return;
            }
            // Page to mark is initialPage if this group has that many pages, else 0; initialPage 2
            // gives 2 in a three-page group and 0 in a two-page group.
            int n = ((PageList)ThumbnailStripView.this.groups.get(i)).pages.size();
            if (this.initialPage < n) {
                n = this.initialPage;
            }
            else {
                n = 0;
            }
            PageList fromPages = (PageList)ThumbnailStripView.this.groups.get(i);
            PageViewState viewState = ThumbnailStripView.this.panelController;
            // Only the group from the last onPageSelected gets a marked page, and not while
            // suppressSelect is set.
            boolean selected = i == ThumbnailStripView.this.selectedIndex && !ThumbnailStripView.this.suppressSelect;
            PageThumbnailPager thumbnailPager = new PageThumbnailPager(ThumbnailStripView.this.context);
            thumbnailPager.itemViews = new SparseArray<>(6);
            thumbnailPager.controller = ThumbnailStripView.this;
            thumbnailPager.setBackgroundColor(ContextCompat.getColor(ThumbnailStripView.this.context, android.R.color.transparent));
            thumbnailPager.setOffscreenPageLimit(1);
            int barHeight = ThumbnailStripView.this.getNavigationBarHeight();
            thumbnailPager.setAdapter(new PageThumbnailAdapter(fromPages, thumbnailPager, thumbnailPager.itemViews, barHeight, viewState));
            thumbnailPager.invalidate();
            thumbnailPager.requestLayout();
            if (selected) {
                thumbnailPager.selectedPage = n;
                thumbnailPager.selectPage(n);
            }
            long width = 0L;
            // Pager width is the widest page in the group as panelController reports it, so
            // narrower pages share that width.
            for (PageData2 pageData2 : fromPages.pages) {
                width = Math.max(width, ThumbnailStripView.this.panelController.getPageSize(pageData2).width);
            }
            final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int)width, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams2.gravity = Gravity.CENTER;
            // 8 px right margin separates neighbouring pagers.
            layoutParams2.setMargins(0, 0, 8, 0);
            ThumbnailStripView.this.container.addView(thumbnailPager, layoutParams2);
            // Stored before the pending checks below, so that onPageSelected and selectPage can
            // find this pager.
            ThumbnailStripView.this.pagerViews.put(i, thumbnailPager);
            // Replays a group selection that arrived before this pager existed, then any page
            // selection waiting within it.
            if (ThumbnailStripView.this.pendingSelection == i) {
                ThumbnailStripView.this.onPageSelected(ThumbnailStripView.this.pendingSelection);
                if (ThumbnailStripView.this.pendingItem != -1) {
                    ThumbnailStripView.this.selectPage(ThumbnailStripView.this.pendingItem);
                }
            }
            if (i == ThumbnailStripView.this.groups.size() - 1) {
                ThumbnailStripView.this.suppressSelect = false;
            }

            i++;
        }
    }
    @Override
    public final void resetLayoutFlag() {
        // Makes the next layout pass skip centring; that pass sets the flag back.
        this.layoutReady = false;
    }

    // The pages screen drives the bar through TabScrollable.
    @Override
    public void scrollToTab(int index) {
        // The tab index is used as a page index in the active group.
        selectPage(index);
    }

    @Override
    public void reset() {
        rebuildViews();
    }
}
