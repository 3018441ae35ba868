/*
 * Lets scripts in a WebView page call dismiss, which runs the stored onDismissed action.
 */
package sg.com.selsadex.loginmodule.dialogs.marketing;

import app.actions.CallbackAction;

import android.webkit.JavascriptInterface;

public final class MarketingJsBridge {

    public final CallbackAction onDismissed;

    public MarketingJsBridge(final CallbackAction onDismissed) {
        this.onDismissed = onDismissed;
    }

    @JavascriptInterface
    public final void dismiss() {
        this.onDismissed.invoke();
    }
}
