/*
 * A WebView that keeps its client as an ArticlePageWebViewClient; setting any other client type
 * throws ClassCastException before the platform call.
 */
package app.util5;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ArticleWebView extends WebView {
    public ArticlePageWebViewClient client;

    public ArticleWebView(Context context) {
        super(context);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = (ArticlePageWebViewClient) client;
        super.setWebViewClient(client);
    }
}
