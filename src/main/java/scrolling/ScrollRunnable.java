package scrolling;

import android.view.View;
import android.widget.HorizontalScrollView;

import app.pageview.strip.ThumbnailStripView;
import thumbnail.ThumbnailScrollView;

/**
 * Re-centres a thumbnail bar on its selection after its size changed: kind 1 the strip (its
 * selected pager), kind 2 the spread scroller (its selected tab). Cancelled when the bar is destroyed.
 */
public final class ScrollRunnable implements Runnable {
    public final HorizontalScrollView view;
    public final int kind;
    public boolean cancelled;

    public ScrollRunnable(HorizontalScrollView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (kind == 1) {
            final ThumbnailStripView strip = (ThumbnailStripView) view;
            final View pager = (View) strip.pagerViews.get(strip.selectedIndex);
            if (pager != null) {
                strip.scrollTo(pager.getLeft() + pager.getWidth() / 2 - strip.getWidth() / 2, 0);
            }
        } else {
            final ThumbnailScrollView scroller = (ThumbnailScrollView) view;
            if (scroller.selectedTabListener != null) {
                scroller.scrollTo(scroller.getScrollOffsetFor(scroller.selectedTabListener), 0);
            }
        }
    }
}
