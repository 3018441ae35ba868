/*
 * Responds to the reader choosing a section tab. Unless the page-change handler is selecting the
 * tab itself, it moves the pager to that section and sends a section navigation event.
 */
package app.article3;

import app.article.PageData2;
import app.callback.EventNotifier;
import app.db.CropPickerLauncher;
import device.DeviceInfoFactory;
import app.event.ArticleMetadata;
import app.event.SectionNavigationEvent;

import com.valtalia.enews.activities.narticleview.NewArticleListFragment_;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

  public final NewArticleListFragment_ fragment;

  public TabSelectionListener(NewArticleListFragment_ fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    ArticleSectionFragment section;
    if (!fragment.suppressTabEvents) {
      section = fragment;
      // tabChangeInProgress is held for the whole handler, so the page-selected callback triggered
      // by setCurrentItem returns without re-selecting the tab.
      section.tabChangeInProgress = true;
      section.viewPager.setCurrentItem(tab.getPosition());
      NewArticleListFragment_ pager = fragment;
      CCIEventContextEnum eventContext = CCIEventContextEnum.CCIEventContextEmbedKitArticleListView;
      CCIEventActionEnum eventAction = CCIEventActionEnum.CCIEventActionPortalIssueDownloadRequest;
      // Page details come from the issue's current article, so issue.currentArticle must be
      // non-null. A null page gives empty section and page fields.
      PageData2 page = pager.issue.currentArticle.pageSize;
      CropPickerLauncher category = page != null
                  ? new CropPickerLauncher(page.sectionName, page.layoutDescription,
                      page.pageId, page.pageNumberText, page.pageName, 1)
                  : new CropPickerLauncher("", "", "", "", "",
                      1);

      // The event is built with the section name and with device info from the fragment's context;
      // requireContext needs the fragment to be attached.
      SectionNavigationEvent sectionEvent = new SectionNavigationEvent(eventContext,
              page != null ? page.sectionName : "",
          Collections.emptyMap(), DeviceInfoFactory.from(pager.requireContext()),
          new ArticleMetadata(pager.issue.publicationName, pager.issue.issueName,
                  pager.issue.zone, pager.issue.edition, pager.issue.issueDate,
                  pager.issue.issueCache.getCacheId(), pager.issue.issueDirectory, pager.issue.issueId),
          category);
      EventNotifier.notifySectionEvent(sectionEvent);
      section.tabChangeInProgress = false;
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
  }

}
