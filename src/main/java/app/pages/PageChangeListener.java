package app.pages;

import androidx.viewpager.widget.ViewPager;

import app.article.Issue2;
import app.article.PageData2;

import com.uber.rxdogtag.ReaderUtils;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.manager.CCIPageViewSectionManager;

/**
 * The page-view screens' pager listener. Kind 0: the page shown becomes the issue's current page,
 * the scrubber follows it and the page view is tracked. Kind 1 (print issues): the section tabs
 * follow the page.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final PagesActivity activity;
    public final int kind;

    public PageChangeListener(PagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        final Issue2 issue = activity.issue;
        // print issues in landscape are paged by spread
        final int pageIndex = !issue.digital && !activity.isPortrait ? ReaderUtils.firstPageOfPosition(issue, position) : position;
        if (pageIndex < 0 || pageIndex >= issue.pages.size()) {
            return;
        }
        final PageData2 page = issue.pages.get(pageIndex);
        if (kind == 0) {
            issue.setCurrentPage(page);
            if (activity.scrubberController != null) {
                activity.scrubberController.onPageChanged(null, null, false, activity.isPortrait);
            }
            activity.trackEvent(CCIEventActionEnum.CCIEventActionEmbedKitPagesPageView);
        } else {
            final int section = CCIPageViewSectionManager.INSTANCE.getSectionPosition(issue, page.pageId);
            if (section != -1 && activity.sectionTabs != null) {
                CCIPageViewSectionManager.INSTANCE.setCurrentSection(section, page.pageIndex);
                activity.sectionSyncing = true;
                activity.sectionTabs.selectSection(section);
                activity.sectionSyncing = false;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
