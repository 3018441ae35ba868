package app.article3;

import androidx.viewpager.widget.ViewPager;

import com.valtalia.enews.activities.narticleview.NewArticleListFragment_;
import com.valtalia.enews.reader.SectionTabLayout;
import com.google.android.material.tabs.TabLayout;

public final class ArticlePageChangeListener implements ViewPager.OnPageChangeListener {

    // Host fragment
    public final NewArticleListFragment_ fragment;

    public ArticlePageChangeListener(NewArticleListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Pages moved by a tab tap arrive with tabChangeInProgress set and are ignored.
     */
    @Override
    public void onPageSelected(int position) {

        // Ignore the call when a tab selection is already being handled
        if (fragment.tabChangeInProgress) {

            return;
        }


        // Scroll to the position in the UI being careful not to propagate this
        // call throughout the rest of the application
        fragment.suppressTabEvents = true;
        fragment.pagerAdapter.scrollToArticle(position, false);

        SectionTabLayout strip = fragment.sectionTabs;
        // This assumes a tab exists for every page. Otherwise getTabAt returns null and select()
        // throws.
        TabLayout.Tab tab = strip.getTabAt(position);
        tab.select();

        // The flag is cleared only if the calls above did not throw.
        fragment.suppressTabEvents = false;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
