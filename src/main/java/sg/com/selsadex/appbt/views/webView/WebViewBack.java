/*
 * Data-free UiEvent; handlers tell it apart by its class alone.
 */
package sg.com.selsadex.appbt.views.webView;

import events.UiEvent;

public final class WebViewBack extends UiEvent {
}
