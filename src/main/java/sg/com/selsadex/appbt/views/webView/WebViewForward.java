/*
 * Field-free UiEvent, recognised only by its class.
 */
package sg.com.selsadex.appbt.views.webView;

import events.UiEvent;

public final class WebViewForward extends UiEvent {
}
