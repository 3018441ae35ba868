/*
 * Drives a WebView screen from UI events. A navigate event configures the view's clients,
 * JavaScript bridge and dark rendering, then loads the page. A page-started event swaps in the
 * loading layout, and every other event swaps back to the web content. The binding must be
 * assigned before any event arrives, because each branch dereferences it with !!.
 */
package sg.com.selsadex.appbt.views.webView

import android.annotation.SuppressLint
import android.view.View
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import bindings.FragmentBinding
import events.UiEvent
import androidx.lifecycle.ViewModelProvider.Factory
import sg.com.selsadex.android.card.utils.LinkTrackingWebViewClient
import sg.com.selsadex.appbt.domains.addMobWebviewParam
import sg.com.selsadex.appbt.views.details.ArticleDetailsUrlClient
import sg.com.selsadex.appbt.views.details.fragments.FullscreenVideoChromeClient
import sg.com.selsadex.appbt.views.webView.usecase.WebAppInterface

class WebViewUiHandler: WebViewEventHandler {

    var binding: FragmentBinding? = null
    var fragment: WebViewFragment? = null
    var viewModelFactory: Factory? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun handleEvent(event: UiEvent) {
        when {
            event is WebViewNavigate -> {
                binding!!.webView.apply {
                    settings.javaScriptEnabled = true
                    event.url?.let { url ->
                        webViewClient = when(url.contains("sgx_stocks", false)) {
                            true -> LinkTrackingWebViewClient()
                            else -> ArticleDetailsUrlClient(this@WebViewUiHandler)
                        }
                    }
                    // Without a fragment the page loads with no chrome client and no "Android"
                    // object exposed to its scripts.
                    fragment?.let {
                        webChromeClient = FullscreenVideoChromeClient(binding!!.webView, it)

                        //Setting webAppInterface
                        val webViewCallback = WebViewCallback(it)
                        addJavascriptInterface(WebAppInterface(webViewCallback), "Android")
                    }

                    // Clients and the bridge are attached before this call because an injected
                    // JavaScript object only becomes visible to pages loaded afterwards.
                    event.url?.let { loadUrl(it.addMobWebviewParam()) }
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                    }
                }
            }
            event is WebViewPageStarted -> {
                binding!!.loadingLayout.container.visibility = View.VISIBLE
                binding!!.webView.visibility = View.GONE
            }
            else -> {
                binding!!.loadingLayout.container.visibility = View.GONE
                binding!!.webView.visibility = View.VISIBLE
            }
        }
    }
}
