/*
 * UiEvent with no fields; its type is its whole message.
 */
package sg.com.selsadex.appbt.views.webView;

import events.UiEvent;

public final class WebViewError extends UiEvent {
}
