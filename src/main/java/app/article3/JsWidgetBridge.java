package app.article3;

import android.webkit.JavascriptInterface;

public final class JsWidgetBridge {
    public ArticlePagerAdapter adapter;

    /**
     * Called from page JavaScript on a WebView thread. adapter must be set before the page calls
     * this.
     */
    @JavascriptInterface
    public void setWidgetOperation(boolean enabled) {
        // Records whether a widget inside the web view is being operated
        adapter.fullScreenActive = enabled;
    }
}
