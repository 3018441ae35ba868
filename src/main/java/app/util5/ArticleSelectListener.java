/*
 * Callback that hands a chosen article to the host.
 */
package app.util5;

import app.article.Article;

public interface ArticleSelectListener {
    void onArticleSelected(Article article);
}
