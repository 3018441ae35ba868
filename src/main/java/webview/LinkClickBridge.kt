/*
 * Gives WebView JavaScript a hook that logs and tracks link clicks, skipping any URL already in
 * the client's ignored set.
 */
package webview

import android.webkit.JavascriptInterface
import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl

class LinkClickBridge(
    val cardUtils: LinkTrackingWebViewClient
) {
    @JavascriptInterface
    fun handleLinkClick(url: String, label: String) {
        if (!cardUtils.ignoredUrls.contains(url)) {
            (cardUtils.tracker as PanoptesImpl?)?.logger?.apply {
                tag = "PanoptesWebViewClient"
                log("Tracking link click: $url with label: $label")
            }
            // Adding the URL here makes a repeat click on it skip both logging and tracking.
            cardUtils.ignoredUrls.add(url)
            cardUtils.trackEmbeddedLinkClick(url, label)
        }
    }
}
