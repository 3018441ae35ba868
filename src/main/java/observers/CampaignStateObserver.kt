package observers

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import sg.com.selsadex.network.model.rewards.CampaignResponse

/**
 * Shows the campaign panel when a campaign with a page is loaded (the page in the panel's web
 * view, at the campaign's height in dp); any other state (loading, error, journey done) hides it.
 */
class CampaignStateObserver(val kind: Int, private val container: FrameLayout, private val webView: WebView) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (value is CampaignResponse && value.webViewURL.isNotEmpty()) {
            if (value.height > 0) {
                container.layoutParams = container.layoutParams?.also {
                    it.height = (value.height * container.resources.displayMetrics.density).toInt()
                }
            }
            container.visibility = View.VISIBLE
            webView.loadUrl(value.webViewURL)
        } else {
            container.visibility = View.GONE
        }
    }
}
