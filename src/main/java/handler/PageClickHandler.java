package handler;

import android.content.Context;

/**
 * What a page thumbnail reports to the bar that holds it (a strip's pager, or the spread scroller):
 * a tap on a page, and that its thumbnail was reloaded, so the next layout pass must not scroll.
 */
public interface PageClickHandler {
    Context getContext();

    void onItemClick(int position);

    void clearState();
}
