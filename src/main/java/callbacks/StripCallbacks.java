package callbacks;

import app.article.PageData2;
import position.PagePosition;

/** What the reader's thumbnail strip (digital issues) answers to: page changes, panel slides, rebuilds. */
public interface StripCallbacks {
    void rebuildViews();

    void onThumbnailClicked(int position);

    void selectPage(int initialPage);

    void updateItem(PageData2 page, PagePosition position, boolean suppress);

    void destroy();

    void onPageSelected(int index);

    void onPanelSlide(float panelOffset);

    void resetLayoutFlag();
}
