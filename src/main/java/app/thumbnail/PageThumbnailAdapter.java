/*
 * Pager adapter that supplies one single-page PageThumbnailView for each entry of the page list,
 * caching the views by position in a SparseArray. getOrCreateView builds a view on its first
 * request, whether that comes from instantiateItem or from getPageWidth. destroyItem releases the
 * view and drops it from the cache, so a later request builds a new one. A selection made before
 * its view exists is held in pendingPage and applied when instantiateItem adds that position.
 */
package app.thumbnail;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.article.PageData2;
import app.article.PageList;

import app.pageview.PageViewState;

public class PageThumbnailAdapter extends PagerAdapter {
    public final PageList repository;
    public final PageThumbnailPager pager;
    public final SparseArray<PageThumbnailView> views;
    public final int screenWidth;
    public final PageViewState settings;
    /**
     * -1 means no selection is pending.
     */
    public int pendingPage = -1;

    public PageThumbnailAdapter(PageList repo, PageThumbnailPager pager, SparseArray<PageThumbnailView> views, int screenWidth, PageViewState settings) {
        this.repository = repo;
        this.pager = pager;
        this.views = views;
        this.screenWidth = screenWidth;
        this.settings = settings;
    }

    public PageThumbnailView getOrCreateView(int position) {
        PageThumbnailView view = this.views.get(position);
        if (view != null) {
            return view;
        }
        // The view is built from the page's own pageIndex, not from the adapter position.
        PageData2 page = this.repository.getPage(position);
        PageViewState pageViewState = this.settings;
        PageThumbnailView pageThumbnailView = new PageThumbnailView(this.pager, pageViewState.issue, page.pageIndex, pageViewState);
        this.views.append(position, pageThumbnailView);
        return pageThumbnailView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        PageThumbnailView pageThumbnailView = (PageThumbnailView) obj;
        viewGroup.removeView(pageThumbnailView);
        pageThumbnailView.release();
        this.views.remove(i);
    }

    @Override
    public int getCount() {
        return this.repository.pages.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Width as a fraction of the pager: the view's bitmap height plus 8, divided by
        // screenWidth minus 10. For a height of 200 and a screen of 1090 this is 208 / 1080, about
        // 0.19. Asking for a width creates the view if it does not exist yet.
        return (float) (getOrCreateView(position).getBitmapHeight() + 8) / (this.screenWidth - 10);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        PageThumbnailView orCreateView = getOrCreateView(i);
        viewGroup.addView(orCreateView);
        if (i == this.pendingPage) {
            this.pager.selectPage(i);
            this.pendingPage = -1;
        }
        return orCreateView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
