package pager;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager made in code (the thumbnail strip's pagers). */
public class PagerView extends ViewPager {
    public PagerView(Context context) {
        super(context);
    }

    /**
     * Moves to a page. The public ViewPager API has no forced move, so always only documents that
     * the caller wants the page even when it is already current (setCurrentItem then does nothing).
     */
    public void setCurrentPage(int item, boolean smoothScroll, boolean always) {
        setCurrentItem(item, smoothScroll);
    }
}
