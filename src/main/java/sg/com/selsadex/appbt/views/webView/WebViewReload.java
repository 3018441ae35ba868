/*
 * Empty UiEvent subclass; handlers match it by its type.
 */
package sg.com.selsadex.appbt.views.webView;

import events.UiEvent;

public final class WebViewReload extends UiEvent {
}
