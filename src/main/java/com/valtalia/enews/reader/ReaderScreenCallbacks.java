/*
 * Operations a reader screen offers: full-screen mode, page index and count, back navigation, the
 * page view, refresh, and page touch handling.
 */
package com.valtalia.enews.reader;

import android.view.MotionEvent;

import com.valtalia.enews.activities.pageview.digital.PageSpanTracker;

public interface ReaderScreenCallbacks {
    void setFullScreen(boolean isEnabled);

    void setPageIndex(int pageIndex);

    void setPageCount(int pageCount);

    void onBackPressed2();

    PageSpanTracker getPageView();

    void refresh();

    boolean handlePageTouch(MotionEvent event);
}
