package gamification

import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.functions.Consumer
import rewards.campaign2.CampaignBridge
import rewards.campaign2.CampaignViewModel

/** The campaign panel's state when the reader finished the day's journey: no campaign is shown. */
object JourneyCompleted

/** The campaign panel's state while the campaign is asked for. */
object CampaignLoading

/** The campaign panel's state when the campaign could not be had. */
class CampaignError(val error: Throwable)

/**
 * Posts the campaign request's progress to the panel's state: kind 0 on subscription (loading),
 * kind 1 the campaign, kind 2 the error.
 */
class CampaignCallback(private val viewModel: CampaignViewModel, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> viewModel.campaignState.postValue(CampaignLoading)
            1 -> viewModel.campaignState.postValue(value)
            else -> viewModel.campaignState.postValue(CampaignError(value as Throwable))
        }
    }
}

/** The campaign page's script interface ("Android"): its requests go to the app's navigation. */
class GamificationJsInterface(val viewModel: CampaignViewModel, private val bridge: CampaignBridge) {
    @JavascriptInterface
    fun dismiss() = bridge.dismiss()

    @JavascriptInterface
    fun launchLoginActivity() = bridge.launchLoginActivity()

    @JavascriptInterface
    fun launchSubscribeActivity() = bridge.launchSubscribeActivity()

    @JavascriptInterface
    fun launchWebViewActivity(url: String) = bridge.launchWebViewActivity(url)
}

/** Keeps the campaign page in its panel; a page that fails to load hides the panel. */
class GamificationWebViewClient(private val viewModel: CampaignViewModel) : WebViewClient() {
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            viewModel.campaignState.postValue(CampaignError(IllegalStateException(error.description.toString())))
        }
    }
}
