/*
 * Reports how far down a section's article list the reader has scrolled, sending one section event
 * each time scrolling comes to rest.
 */
package app.article3;

import android.content.Context;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.article.Issue2;
import app.callback.EventNotifier;
import device.DeviceInfoFactory;
import app.event.ArticleMetadata;
import app.event.SectionEvent;

import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;

import java.util.Collections;

public final class ArticleListScrollListener implements AbsListView.OnScrollListener {

  public final SectionPagerAdapter adapter;
  public final ArticleListView listView;


  public ArticleListScrollListener(SectionPagerAdapter adapter,
      ArticleListView listView) {
    super();this.adapter = adapter;this.listView = listView;
  }

  @Override
  public void onScroll(AbsListView view, int pos, int num, int totNum) {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    float percent;
    Log.d("h2.t", "Article ListView onScrollStateChanged");
    // Touch-scroll and fling states are ignored, so one event is sent when the list settles.
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
      AdapterView adapterview = listView;



      // The fraction is the last visible row over the row count; for example, last visible 9 of 20
      // rows gives 0.45. The division is in float, so an empty list gives a non-finite value
      // instead of throwing.
      percent = (float) adapterview.getLastVisiblePosition() / adapterview
          .getCount();

      SectionPagerAdapter adapter1 = this.adapter;
      CCIEventContextEnum eventContext = CCIEventContextEnum.CCIEventContextEmbedKitArticleListView;
      CCIEventActionEnum eventAction = CCIEventActionEnum.CCIEventActionEmbedKitArticleListDragView;
      Issue2 issue = adapter1.issue;
       // The event carries the issue name and this fraction, with device info built from the
       // adapter's weak context.
       SectionEvent sectionEvent = new SectionEvent(eventContext, eventAction, issue.issueName, percent,
              Collections.emptyMap(), DeviceInfoFactory.from((Context) adapter1.contextRef.get()),
          new ArticleMetadata(issue.publicationName, issue.issueName, issue.zone,
                  issue.edition, issue.issueDate,
                  issue.issueCache.getCacheId(), issue.issueDirectory, issue.issueId));
      EventNotifier.dispatchEvent(sectionEvent);

    }
  }


}
