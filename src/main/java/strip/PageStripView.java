package strip;

import app.article.PageData2;
import position.PagePosition;

/** What the reader's thumbnail scroll view of spreads (print issues) answers to. */
public interface PageStripView {
    void refresh();

    void onTabSelected(int page);

    void handlePage(int page);

    void updateTab(PageData2 data, PagePosition info, boolean changed);

    void destroy();

    void selectPage(int page);

    void setZoom(float scale);

    void disableScroll();
}
