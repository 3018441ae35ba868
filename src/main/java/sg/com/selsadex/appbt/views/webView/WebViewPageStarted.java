/*
 * Payload-free UiEvent, identified only through its runtime type.
 */
package sg.com.selsadex.appbt.views.webView;

import events.UiEvent;

public final class WebViewPageStarted extends UiEvent {
}
