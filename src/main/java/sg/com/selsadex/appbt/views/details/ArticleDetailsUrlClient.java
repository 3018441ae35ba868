/*
 * Concrete subclass of ArticleDetailsUrlClientBase that only passes the event handler to its
 * superclass constructor.
 */
package sg.com.selsadex.appbt.views.details;

import sg.com.selsadex.appbt.views.webView.WebViewEventHandler;

public final class ArticleDetailsUrlClient extends ArticleDetailsUrlClientBase {

    public ArticleDetailsUrlClient(WebViewEventHandler webViewEventHandler) {
        super(webViewEventHandler);
    }
}
