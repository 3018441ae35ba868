/*
 * Writes the login session token into a page's local storage whenever a page starts loading on the
 * first host this WebView loaded. The host of the first page to start becomes trustedHost, and
 * pages on other hosts get nothing.
 */
package sg.com.selsadex.loginmodule.dialogs.marketing

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

class MarketingWebViewClient(private val fragment: MarketingDialogFragment, val webView: WebView) :
    WebViewClient() {

    private var trustedHost: String? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A null URL, or one that parses with no host, returns here before trustedHost is set.
        val host = url?.let { Uri.parse(it).host } ?: return
        // Set once, from the first URL that has a host, and never reset for the life of this
        // client.
        if (trustedHost == null) trustedHost = host
        if (host != trustedHost) return
        // Hands the session token to the page through its local storage
        val keyToken: String = webView.context.getString(2132084435)
        webView.evaluateJavascript(
            "javascript:window.localStorage.setItem('$keyToken','${fragment.loginManager.session.token}');",
            null
        )
    }
}
