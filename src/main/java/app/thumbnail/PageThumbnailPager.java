/*
 * Pager that forwards thumbnail clicks to its ThumbnailStripView controller and marks one
 * thumbnail as selected. Selection goes through itemViews: a view that is already present is
 * selected at once, and otherwise the adapter's pendingPage defers it.
 */
package app.thumbnail;

import android.content.Context;
import android.util.SparseArray;

import handler.PageClickHandler;

import pager.PagerView;

import app.pageview.strip.ThumbnailStripView;

public class PageThumbnailPager extends PagerView implements PageEventListener, PageClickHandler {
    public SparseArray<PageThumbnailView> itemViews;
    public ThumbnailStripView controller;
    public int selectedPage;

    public PageThumbnailPager(Context context) {
        super(context);
    }

    @Override
    public void onItemClick(int position) {
        this.controller.onThumbnailClicked(position);
    }

    @Override
    public void clearState() {
        // PageRefreshRunnable calls this right after it starts a reload.
        this.controller.layoutReady = false;
    }

    public void selectPage(int position) {
        PageThumbnailView view = this.itemViews.get(position);
        if (view != null) {
            view.select();
            // selectedPage changes only when the view is found.
            this.selectedPage = position;
        } else {
            // The view does not exist yet; the adapter selects it once it is instantiated
            ((PageThumbnailAdapter) getAdapter()).pendingPage = position;
        }
    }
}
