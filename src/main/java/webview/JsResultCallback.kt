/*
 * Handles a WebView JavaScript result, either logging that the link-click script was injected or
 * flagging an article view's positions as calculated.
 */
package webview

import android.webkit.ValueCallback
import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient
import sg.com.selsadex.appbt.views.details.fragments.AbstractArticleDetailsView
import sg.com.selsadex.platform.android.panoptes.PanoptesImpl

class JsResultCallback(
    val target: Any,
    val type: Int    // 0 = link tracking client, otherwise article details view
) : ValueCallback<String> {

    override fun onReceiveValue(result: String?) {
        // Type 0 ignores the result; otherwise only the exact string "true" sets the flag, leaving
        // it untouched on null or any other value.
        when (type) {
            0 -> ((target as LinkTrackingWebViewClient).tracker as PanoptesImpl?)?.logger?.apply {
                tag = "PanoptesWebViewClient"
                log("Injected JavaScript for link clicks.")
            }

            else -> if (result == "true") {
                (target as AbstractArticleDetailsView).positionsCalculated = true
            }
        }
    }
}
