package app.sorting;

import android.util.SparseArray;
import android.widget.ListView;

import androidx.work.impl.foreground.SystemForegroundService;

import app.article3.ArticleListAdapter;
import app.article3.ArticleSectionFragment;
import app.article3.SectionPagerAdapter;
import app.article.Article;
import app.pageview.PageViewActivity;
import handlers.PageClickHandler;
import app.pageview.strip.ThumbnailStripView;
import app.rpc.ComponentHost;
import app.tracing.Tracing;
import app.transport.IssueArguments;
import app.util5.ArticlePageFragment;
import app.util5.ArticlePagerAdapter;

import com.valtalia.enews.reader.issue_overview.IssueOverviewItemAdapter;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs one deferred call at an int position; mode picks the call, so target must have the type
 * that mode casts to, or run() throws ClassCastException.
 */
public final class PositionalTask implements Runnable {

   public final int mode;
   public final Object target;
   public final int position;

   public PositionalTask(int position, int mode, Object target) {
      this.mode = mode;
      this.target = target;
      this.position = position;
   }

   /**
    * Shorthand for mode 0, which smooth-scrolls the given list to position.
    */
   public PositionalTask(int position, ScrollingListView listWrapper) {
      this.mode = 0;
      this.position = position;
      this.target = listWrapper;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         ((ScrollingListView)this.target).smoothScrollToPosition(this.position);
         return;
      case 1:
         ((SystemForegroundService)this.target).d.cancel(this.position);
         return;
      case 2: {
         // Asks the stream's deframer for more messages; any failure is reported back to the stream.
         IssueArguments streamState = (IssueArguments)this.target;
         try {
            Tracing.beginTask();
            io.grpc.internal.h_2 deframer = streamState.deframer;
            int count = this.position;
            // A count of zero or less throws here, inside the try, so it reaches the stream
            // through deframeFailed instead of the caller.
            Preconditions.checkArgument(count > 0, "numMessages must be > 0");
            // A closed deframer takes no more requests; the count is dropped.
            if(!deframer.isClosed()) {
               deframer.m += (long)count;
               deframer.a();
            }
         } catch (Throwable e) {
            streamState.deframeFailed(e);
         }
         return;
      }
      case 3:
         ((ComponentHost)this.target).listener.request(this.position);
         return;
      case 4:
         ((IssueOverviewItemAdapter)this.target).updateThumbnail(this.position);
         return;
      case 5: {
         ArticlePageFragment pageFragment = (ArticlePageFragment)this.target;
         // Nothing is loaded once the hosting activity is finishing.
         if(!pageFragment.getActivity().isFinishing()) {
            pageFragment.loadPage();
            ArticlePagerAdapter pagerAdapter = pageFragment.pagerAdapter;
            SparseArray views = pagerAdapter.views;
            int index = this.position;
            // Only a page whose view is already held in the adapter's array is reloaded; other
            // indexes are skipped.
            if(views.get(index) != null) {
               pagerAdapter.loadPageAt(index);
            }
         }
         return;
      }
      case 6: {
         ArticleSectionFragment articleSectionFragment = (ArticleSectionFragment)this.target;
         if(articleSectionFragment.getActivity() != null && !articleSectionFragment.getActivity().isFinishing()) {
            // Linear search for the first article whose pageIndex equals position; article ends
            // null when none matches.
            Iterator iterator = ((ArrayList)articleSectionFragment.issue.articleModel.articles).iterator();
            Article article;
            do {
               if(!iterator.hasNext()) {
                  article = null;
                  break;
               }

               article = (Article)iterator.next();
            } while(article.pageIndex != this.position);

            // Refresh only with a matching article and an adapter, and only while the fragment is
            // added, not being removed and not detached.
            if(articleSectionFragment.pagerAdapter != null && article != null && articleSectionFragment.isAdded() && !articleSectionFragment.isRemoving() && !articleSectionFragment.isDetached()) {
               SectionPagerAdapter sectionPagerAdapter = articleSectionFragment.pagerAdapter;
               Article parent = sectionPagerAdapter.issue.articleModel.findArticle(article.id);
               // -1 when the model has no such article; then only a list whose selectedIndex is
               // also -1 gets refreshed.
               int sectionIndex = parent != null ? parent.sectionIndex : -1;
               for(ListView listView : (ArrayList<ListView>)sectionPagerAdapter.listViews) {
                  ArticleListAdapter listAdapter = (ArticleListAdapter)listView.getAdapter();
                  if(listAdapter.selectedIndex == sectionIndex) {
                     listAdapter.notifyDataSetChanged();
                  }
               }
            }
         }
         return;
      }
      case 7: {
         PageViewActivity pageViewActivity = (PageViewActivity)this.target;
         if(!pageViewActivity.isFinishing()) {
            pageViewActivity.showPage(this.position);
         }
         return;
      }
      default:
         // Every mode outside 0 to 7 lands here; the strip's activity must implement
         // PageClickHandler.
         ThumbnailStripView stripView = (ThumbnailStripView)this.target;
         ((PageClickHandler)stripView.activity).onPageClicked(this.position);
         return;
      }
   }

}
