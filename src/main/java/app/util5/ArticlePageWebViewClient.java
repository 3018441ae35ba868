/*
 * Reports a screen view the first time its page finishes loading, but only if the issue's current
 * article is at this client's pageIndex. loaded becomes true after any finish, so a page that
 * first finishes while not current is never reported by this client.
 */
package app.util5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.article.Article;
import app.article.Issue2;

import com.valtalia.enews.manager.AnalyticsServiceManager;

public final class ArticlePageWebViewClient extends WebViewClient {
    public boolean loaded;
    public int pageIndex;
    public Issue2 articles;

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!this.loaded) {
            Article article = this.articles.currentArticle;
            if (article != null && article.pageIndex == this.pageIndex) {
                AnalyticsServiceManager.INSTANCE.trackScreenView("ArticleView " + this.articles.issueKey + '/' + article.pageSize.pageName);
            }
        }

        this.loaded = true;
    }

    // The names the page change listener gives these.
    public final boolean getPageLoaded() {
        return this.loaded;
    }

    public final Issue2 getIssue() {
        return this.articles;
    }

    public final int getArticlePosition() {
        return this.pageIndex;
    }
}
