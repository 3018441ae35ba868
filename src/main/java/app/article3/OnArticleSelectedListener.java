package app.article3;

import app.article.Article;

/**
 * Callback interface for telling when an article has been selected
 */
public interface OnArticleSelectedListener {

    /**
     * fromPager tells the source of the selection. List row taps pass false.
     */
    public void onArticleSelected(Article article, boolean fromPager);

}
