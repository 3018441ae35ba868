/*
 * Re-scrolls a horizontal strip after each layout pass so that its selected item stays in view.
 * Mode 0 treats the view as a ThumbnailStripView and centres the selected pager. Any other mode
 * treats it as a ThumbnailScrollView and scrolls to the offset that view reports for its selected
 * item. When the ready flag is false, one pass skips scrolling and only sets the flag back to
 * true.
 */
package app.pageview.strip;

import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import app.thumbnail.PageItem;
import app.thumbnail.PageThumbnailPager;

import thumbnail.ThumbnailScrollView;

public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * Chooses which view type the listener casts to, so it must match the view passed in or the
     * cast throws.
     */
    public final int mode;
    public final HorizontalScrollView scrollView;
    public ScrollLayoutListener(HorizontalScrollView scrollView, int mode){
        this.mode = mode;
        this.scrollView = scrollView;
    }
    @Override
    public final void onGlobalLayout() {
        switch (this.mode){
            case 0:
                ThumbnailStripView view = (ThumbnailStripView) this.scrollView;
                if (view.pagerViews.get(view.selectedIndex) != null) {
                    // A false flag means this layout pass is skipped; setting it true re-arms
                    // centring for the next pass.
                    if (view.layoutReady) {
                        // centre the selected pager in the strip
                        PageThumbnailPager current = (PageThumbnailPager) view.pagerViews.get(view.selectedIndex);
                        int halfStripWidth = view.getWidth() / 2;
                        int halfPagerWidth = current.getWidth() / 2;
                        // Example: a strip 1080 wide and a pager with left 600 and width 200 give
                        // 600 + 100 - 540 = 160.
                        view.scrollTo((current.getLeft() + halfPagerWidth) - halfStripWidth, 0);
                    } else {
                        view.layoutReady = true;
                    }
                }
                break;
            default:
                ThumbnailScrollView scrollView = (ThumbnailScrollView) this.scrollView;
                PageItem selected = scrollView.selectedTabListener;
                if (selected != null) {
                    if (scrollView.scrollable) {
                        scrollView.scrollTo(scrollView.getScrollOffsetFor(selected), 0);
                    } else {
                        scrollView.scrollable = true;
                    }
                }
                break;
        }
    }
}
