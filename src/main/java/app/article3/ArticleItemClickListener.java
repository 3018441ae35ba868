/*
 * Handles a tap on a row in one section's article list. It makes the tapped article current,
 * redraws the list and reports an article event with the issue and article details. It then tells
 * the pager adapter's selection listener.
 */
package app.article3;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.article.Article;
import app.callback.EventNotifier;
import app.db.CropPickerLauncher;
import device.DeviceInfoFactory;
import app.event.ArticleEvent;
import app.event.ArticleMetadata;

import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;
import com.valtalia.enews.manager.CCIArticleManager;

import java.util.Collections;
import java.util.List;

public final class ArticleItemClickListener implements AdapterView.OnItemClickListener {

  public final SectionPagerAdapter adapter;
  /**
   * Index of the section this list shows.
   */
  public final int position;
  public final ArticleListView listView;

  public ArticleItemClickListener(SectionPagerAdapter adapter, int position,
      ArticleListView listView) {
    super();
    this.adapter = adapter;
    this.position = position;
    this.listView = listView;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    // The tapped row index pos is used as an index into this section's articles, so the list
    // adapter must show them in the same order.
    List list =
            adapter.issue.articleModel.getSectionArticles(this.position);
    Article article = (Article) list.get(pos);
    // The current id is set first; then the list is told its data changed, so its rows are
    // redrawn.
    CCIArticleManager.INSTANCE.setCurrentArticleId(article.id);

    ((ArticleListAdapter) listView.getAdapter())
        .notifyDataSetChanged();

    SectionPagerAdapter adapter = this.adapter;
    CCIEventActionEnum eventAction = CCIEventActionEnum.CCIEventActionEmbedKitArticleListCellClick;
    float pageIndex = article.pageIndex;

    // Device info comes from the adapter's weak context, which must still be an Activity. A null
    // article body is sent as an empty string, and the image count is sent as text.
    EventNotifier.notifyArticleEvent(
        new ArticleEvent(CCIEventContextEnum.CCIEventContextEmbedKitArticleView, eventAction,
                article.headline, pageIndex, Collections.emptyMap(),
                DeviceInfoFactory.from(((Activity) adapter.contextRef.get()).getBaseContext()),
            new ArticleMetadata(adapter.issue.publicationName, adapter.issue.issueName,
                adapter.issue.zone, adapter.issue.edition, adapter.issue.issueDate,
                adapter.issue.issueCache.getCacheId(), adapter.issue.issueDirectory,
                adapter.issue.issueId),
                new CropPickerLauncher("", "", "", "", "",
                        1),
                article.headline,
                article.id, article.onlineUrl,
                article.name, article.byline, String.valueOf(article.images.size()),
                article.html == null ? "" : article.html, ""));
    // false is passed for fromPager; with no listener set, the selection ends at the event.
    if (adapter.listener != null) {
      adapter.listener.onArticleSelected(article, false);
    }
  }

}
