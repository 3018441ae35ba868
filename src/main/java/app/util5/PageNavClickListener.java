/*
 * Moves the article pager one page back when direction is 0, and one page forward for any other
 * value. It starts from the current article's pageIndex and clamps at both ends. For example, with
 * five articles, index 0 stays 0 going back and index 4 stays 4 going forward, so the pager is set
 * to the same page again.
 */
package app.util5;

import android.view.View;

import app.article.Issue2;

import com.valtalia.enews.activities.articleview.ArticlePageFragment_;

public final class PageNavClickListener implements View.OnClickListener {
    public final int direction;
    public final ArticlePageFragment_ fragment;

    public PageNavClickListener(ArticlePageFragment_ fragment, int direction) {
        this.direction = direction;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.direction) {
            case 0: {
                int currentPage = this.fragment.articles.currentArticle.pageIndex;
                if (currentPage > 0) {
                    --currentPage;
                }

                this.fragment.pager.setCurrentItem(currentPage);
                break;
            }
            default: {
                int currentPage = this.fragment.articles.currentArticle.pageIndex;
                Issue2 articles = this.fragment.articles;
                if (currentPage < articles.articles.size() - 1) {
                    ++currentPage;
                }

                this.fragment.pager.setCurrentItem(currentPage);
            }
        }
    }
}
