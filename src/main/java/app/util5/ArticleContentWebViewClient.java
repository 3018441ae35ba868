package app.util5;

import android.webkit.WebViewClient;

/**
 * The client of the article page fragment's content web view (the article rendered from its
 * template): the page and its links load inside that web view.
 */
public final class ArticleContentWebViewClient extends WebViewClient {
    public ArticlePageFragment fragment;
}
