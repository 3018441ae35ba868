/*
 * Runs a UI action chosen by mode against the object in target, using position as a page or item
 * index. Modes 4 to 7 refresh a thumbnail, load an article page, refresh section lists or show a
 * page, and any other mode forwards a page click. Most branches first check that the hosting
 * activity still exists and is not finishing.
 */
package app.sorting;

import android.util.SparseArray;
import android.widget.ListView;


import app.article3.ArticleListAdapter;
import app.article3.ArticleSectionFragment;
import app.article3.SectionPagerAdapter;
import app.article.Article;
import app.pageview.PageViewActivity;
import handlers.PageClickHandler;
import app.pageview.strip.ThumbnailStripView;
import app.util5.ArticlePageFragment;
import app.util5.ArticlePagerAdapter;

import com.valtalia.enews.reader.issue_overview.IssueOverviewItemAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public final class PositionalTask implements Runnable {

   public final int mode;
   public final Object target;
   public final int position;

   public PositionalTask(int position, int mode, Object target) {
      this.mode = mode;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void run() {
      // Each case casts target to a different type, so the mode must match the object passed to
      // the constructor.
      switch(this.mode) {
      case 4:
         ((IssueOverviewItemAdapter)this.target).updateThumbnail(this.position);
         return;
      case 5: {
         ArticlePageFragment pageFragment = (ArticlePageFragment)this.target;
         // Skips the work when the fragment is detached or its activity is finishing.
         if(pageFragment.getActivity() != null && !pageFragment.getActivity().isFinishing()) {
            pageFragment.loadPage();
            ArticlePagerAdapter pagerAdapter = pageFragment.pagerAdapter;
            SparseArray views = pagerAdapter.views;
            int index = this.position;
            // The adapter reloads the page only if it already holds a view at that index in its
            // SparseArray.
            if(views.get(index) != null) {
               pagerAdapter.loadPageAt(index);
            }
         }
         return;
      }
      case 6: {
         ArticleSectionFragment articleSectionFragment = (ArticleSectionFragment)this.target;
         if(articleSectionFragment.getActivity() != null && !articleSectionFragment.getActivity().isFinishing()) {
            Iterator iterator = ((ArrayList)articleSectionFragment.issue.articleModel.articles).iterator();
            Article article;
            // Linear search for the first article whose pageIndex equals position. Article stays
            // null when none matches, which the check below then skips.
            do {
               if(!iterator.hasNext()) {
                  article = null;
                  break;
               }

               article = (Article)iterator.next();
            } while(article.pageIndex != this.position);

            if(articleSectionFragment.pagerAdapter != null && article != null && articleSectionFragment.isAdded() && !articleSectionFragment.isRemoving() && !articleSectionFragment.isDetached()) {
               SectionPagerAdapter sectionPagerAdapter = articleSectionFragment.pagerAdapter;
               Article parent = sectionPagerAdapter.issue.articleModel.findArticle(article.id);
               // Articles not found by id give -1, so only lists whose selectedIndex is also -1
               // are refreshed.
               int sectionIndex = parent != null ? parent.layer.index : -1;
               for(ListView listView : (ArrayList<ListView>)sectionPagerAdapter.listViews) {
                  ArticleListAdapter listAdapter = (ArticleListAdapter)listView.getAdapter();
                  // Only lists currently showing the article's section are redrawn.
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
         ((PageClickHandler)((ThumbnailStripView)this.target).activity).onPageClicked(this.position);
         return;
      }
   }

}
