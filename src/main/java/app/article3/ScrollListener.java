/*
 * Clears the owning adapter's fullScreenActive flag each time the view tree it is registered on
 * reports a scroll.
 */
package app.article3;

import android.view.ViewTreeObserver;

public final class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final ArticlePagerAdapter owner;

    public ScrollListener(ArticlePagerAdapter articlePagerAdapter) {
        this.owner = articlePagerAdapter;
    }

    @Override
    public final void onScrollChanged() {
        this.owner.fullScreenActive = false;
    }
}
