/*
 * Posted by ArticleDetailsWebViewClient.onPageFinished with the web view's id as the request id.
 * On completion it sends WebViewPageFinished to that client's fragment.
 */
package sg.com.selsadex.appbt.views.details;

import android.webkit.WebView;

import sg.com.selsadex.appbt.views.details.fragments.AbstractArticleDetailsView;
import sg.com.selsadex.appbt.views.webView.WebViewPageFinished;

/**
 * Reports the page as finished once the web view has drawn its visual state.
 */
public final class ArticleWebViewVisualStateCallback extends WebView.VisualStateCallback {
    public final WebView webView;
    public final ArticleDetailsWebViewClient client;

    public ArticleWebViewVisualStateCallback(WebView webView, ArticleDetailsWebViewClient client) {
        this.webView = webView;
        this.client = client;
    }

    @Override
    public final void onComplete(long requestId) {
        // Only a completion whose id equals the web view's id sends the event. Any other id is
        // ignored.
        if (requestId == webView.getId()) {
            ((AbstractArticleDetailsView)client.fragment).handleEvent(new WebViewPageFinished());
        }
    }
}
