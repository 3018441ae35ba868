/*
 * Callback taking one UiEvent per call; implementations decide the reaction.
 */
package sg.com.selsadex.appbt.views.webView;

import events.UiEvent;

public interface WebViewEventHandler {
    void handleEvent(UiEvent uiEvent);
}
