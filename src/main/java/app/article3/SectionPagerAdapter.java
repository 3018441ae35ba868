/*
 * Supplies one article list per section to a pager, keeping the lists it has built in listViews so
 * scrollToArticle can reach them. Page count and titles come from a copy of the issue's section
 * list taken at construction. scrollToArticle scrolls those lists to the manager's article
 * position. It also makes an article of the chosen section the issue's current article.
 */
package app.article3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import app.article.Article;
import app.article.Issue2;

import com.valtalia.enews.manager.CCIArticleManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SectionPagerAdapter extends PagerAdapter {

    public static final int INITIAL_INDEX = 0;

    public final WeakReference contextRef;
    public final OnArticleSelectedListener listener;
    public final Issue2 issue;
    public ArrayList sectionTitles;

    /**
     * Lists currently attached to the pager. They are added in instantiateItem, removed in
     * destroyItem and cleared by the fragment when its view is destroyed.
     */
    public final ArrayList listViews;


    public SectionPagerAdapter(WeakReference context,
                        OnArticleSelectedListener listener, Issue2 issue) {
        this.sectionTitles = new ArrayList();
        this.listViews = new ArrayList();
        this.listener = listener;
        this.issue = issue;
        // A copy, so later changes to the model's section list do not change the page count.
        this.sectionTitles = new ArrayList((ArrayList) issue.articleModel.sections);

        this.contextRef = context;
    }

    public void scrollToArticle(int position, boolean afterOrientationChange) {
        Iterator iterator = listViews.iterator();

        while (iterator.hasNext()) {
            ListView listView = (ListView) iterator.next();
            ArticleListAdapter adapter = (ArticleListAdapter) listView.getAdapter();

            // After an orientation change every list scrolls. Otherwise a list scrolls only when
            // its section index equals the article's section and that section differs from the
            // current one.
            boolean allowScroll = afterOrientationChange;
            if (!allowScroll) {
                CCIArticleManager articleManager = CCIArticleManager.INSTANCE;
                allowScroll = articleManager.getArticleSection() != articleManager.getCurrentSection()
                        && adapter.selectedIndex == articleManager.getArticleSection();
            }

            if (allowScroll) {
                listView.smoothScrollToPosition(CCIArticleManager.INSTANCE.getArticlePosition());
                adapter.notifyDataSetChanged();
            }
        }

        // With -1 no article is chosen. Otherwise, for section 2, the current article is kept if
        // its tableRows is 2. The first article of section 2 is used if tableRows has another
        // value or is -1, or if the article is not found. An empty section leaves the current
        // article unchanged. issue.currentArticle must be non-null.
        if (position != -1) {
            if (this.issue.articleModel.getSectionArticles(position).size() > 0) {
                Article articlePreviouslySelected = this.issue.articleModel.findArticle(this.issue.currentArticle.id);
                int articlePreviousTableRows = articlePreviouslySelected != null ? articlePreviouslySelected.tableRows : -1;
                Article article;
                if (articlePreviousTableRows != -1) {
                    Article articleCurrentlySelected = this.issue.articleModel.findArticle(this.issue.currentArticle.id);
                    int articleCurrentTableRows = articleCurrentlySelected != null ? articleCurrentlySelected.tableRows : -1;
                    if (articleCurrentTableRows == position) {
                        article = this.issue.articleModel.findArticle(this.issue.currentArticle.id);
                    } else {
                        article = this.issue.articleModel.getSectionArticles(position).get(0);
                    }
                } else {
                    article = this.issue.articleModel.getSectionArticles(position).get(0);
                }

                this.issue.setCurrentArticle(article);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
        parent.removeView((View) object);
        this.listViews.remove(object);
    }

    @Override
    public int getCount() {
        return this.sectionTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must be CharSequence values, since each one is cast on return.
        return (CharSequence) this.sectionTitles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        List articles = this.issue.articleModel.getSectionArticles(position);
        ArticleListAdapter articleListAdapter = new ArticleListAdapter((Context) this.contextRef.get(), 2131624371, articles);
        articleListAdapter.articles = articles;
        // selectedIndex records the section index, which scrollToArticle compares with the
        // article's section.
        articleListAdapter.selectedIndex = position;
        ArticleListView articleListView = new ArticleListView((Context) this.contextRef.get());
        articleListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        articleListView.setAdapter(articleListAdapter);
        articleListView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Each list gets its own click and scroll listeners, bound to this adapter and its section
        // index.
        articleListView.setOnItemClickListener(new ArticleItemClickListener(this, position, articleListView));
        articleListView.setOnScrollListener(new ArticleListScrollListener(this, articleListView));
        container.addView(articleListView);
        this.listViews.add(articleListView);
        return articleListView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
