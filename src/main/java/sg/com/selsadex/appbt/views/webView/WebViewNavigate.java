/*
 * UiEvent carrying a single url string, set once at construction.
 */
package sg.com.selsadex.appbt.views.webView;

import events.UiEvent;

public final class WebViewNavigate extends UiEvent {
    public final String url;

    public WebViewNavigate(String url) {
        this.url = url;
    }
}
