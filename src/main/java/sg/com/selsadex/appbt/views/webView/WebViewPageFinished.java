/*
 * UiEvent with no payload; only its class carries meaning.
 */
package sg.com.selsadex.appbt.views.webView;

import events.UiEvent;

public final class WebViewPageFinished extends UiEvent {
}
