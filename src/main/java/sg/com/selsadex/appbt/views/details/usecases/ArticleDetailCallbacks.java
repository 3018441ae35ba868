/*
 * Declares two callbacks keyed by article id: one carries the loaded article detail, the other a
 * URL.
 */
package sg.com.selsadex.appbt.views.details.usecases;

import sg.com.selsadex.platformdata.models.network.ArticleDetail;

public interface ArticleDetailCallbacks {
    void updateArticle(String articleId, ArticleDetail articleDetail);

    void recordEvent(String articleId, String url);

}
