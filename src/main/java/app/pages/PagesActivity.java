package app.pages;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.pageview.PageViewActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtalia.enews.R;

import com.valtalia.bookmark.repo.BookmarkRepository;
import com.valtalia.enews.activities.pageview.digital.PageSpanTracker;
import com.valtalia.enews.activities.pageview.thirdparty.viewpagerindicator.UnderlinePageIndicator;
import com.valtalia.enews.reader.SectionTabLayout;

/**
 * The page-view host: PageViewActivity casts itself to this class, and the generated
 * *PageViewActivity_ screens (their sources call it ArticleFragmentHost) extend it and bind its
 * views. Only the members that PageViewActivity and the bound views use are here so far.
 */
public abstract class PagesActivity extends PageViewActivity {
    public PageSpanTracker spanTracker;
    public PagesAdapter pagesAdapter;
    public UnderlinePageIndicator pageIndicator;
    public SectionTabLayout sectionTabs;
    public BookmarkRepository bookmarkRepository;
    public View pagesContainerView;
    public ViewGroup container;
    public View pagesView;

    public final void goToPage(int index) {
        viewPager.setCurrentItem(index);
    }

    /** Marks the favourite button selected: the white icon and the tag its click listener reads. */
    public static void showFavouriteSelected(PagesActivity activity, FloatingActionButton button) {
        button.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.floatbtn_favourite_white));
        button.setTag(activity.getString(R.string.favourite_selected));
    }

    /**
     * The tap on the unpin toast (view_unpin_toast; ClickDispatcher kinds 0-6): the toast is
     * dismissed, the view hidden.
     */
    public void I() {
        View unpinToast = findViewById(R.id.view_unpin_toast);
        if (unpinToast != null) {
            unpinToast.setVisibility(View.GONE);
        }
    }
}
