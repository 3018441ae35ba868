/*
 * Turns a tap on an article row into a selection. The position and id parameters hold the group
 * and child indexes, the article is fetched from the adapter and passed to the host cast as
 * ArticleViewActivity_, and returning true marks the click handled.
 */
package app.util5;

import android.view.View;
import android.widget.ExpandableListView;

import app.article.Article;

import com.valtalia.enews.activities.articleview.ArticleViewActivity_;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final ArticleListFragment fragment;

    public ChildClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView exListView, View listItem, int position, int id, long rowId) {
        Article child = (Article) this.fragment.adapter.getChild(position, id);
        ((ArticleViewActivity_) this.fragment.host).onArticleSelected(child);
        return true;
    }
}
