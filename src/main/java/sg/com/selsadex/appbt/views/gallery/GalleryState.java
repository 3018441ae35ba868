/*
 * Holds the gallery screen's view binding and page change listener, and fills the binding's pager
 * with media. setBinding must be called before showImagesInPager, because that method reads the
 * binding's pager without a null check.
 */
package sg.com.selsadex.appbt.views.gallery;

import androidx.fragment.app.FragmentManager;
import com.valtalia.enews.activities.pageview.digital.span.PageChangeListener;
import ic.ArticleDetailsBinding;
import java.util.List;
import m9.GalleryPagerAdapter;
import sg.com.selsadex.platformdata.models.articles.GalleryMedia;

public final class GalleryState {
    public PageChangeListener pageSpanHelper;
    public ArticleDetailsBinding pageModel;

    /** The gallery screen's views (GalleryActivity and the page listener name it so). */
    public ArticleDetailsBinding getBinding() {
        return pageModel;
    }

    public void setBinding(ArticleDetailsBinding binding) {
        pageModel = binding;
    }

    public PageChangeListener getPageChangeListener() {
        return pageSpanHelper;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageSpanHelper = listener;
    }

    /** Hands the images to the pager's adapter, one page each. */
    public void showImagesInPager(FragmentManager fragmentManager, List<? extends GalleryMedia> images) {
        // The binding's pager must be a HackyViewPager, and its adapter, if set, a
        // GalleryPagerAdapter.
        HackyViewPager pager = (HackyViewPager) pageModel.getViewPager();
        GalleryPagerAdapter adapter = (GalleryPagerAdapter) pager.getAdapter();
        // The adapter is created on the first call only. Later calls reuse it and just replace its
        // images.
        if (adapter == null) {
            adapter = new GalleryPagerAdapter(fragmentManager);
            pager.setAdapter(adapter);
        }
        // The images are copied into a new ArrayList, so later changes to the caller's list do not
        // reach the adapter's list.
        adapter.setImages(new java.util.ArrayList<GalleryMedia>(images));
    }
}
