package app.ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import sg.com.selsadex.appbt.views.splash.adSizeOf

/**
 * A banner ad slot of a feed or an article: the ad unit and sizes it asks for, its targeting (kept
 * on [requestBuilder]), the Prebid account it bids through, and the view ([adView]) that shows the
 * ad, placed in [container] when one is given. A request that is not filled tells [onAdFailed].
 */
class BannerAdHolder(context: Context) {
    val adView = AdManagerAdView(context)
    val requestBuilder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
    var container: ViewGroup? = null
    var onAdFailed: (() -> Unit)? = null

    var adUnitId: String = ""
        private set
    var placementId: String? = null
        private set
    var adSizes: List<String> = emptyList()
        private set
    var prebidAccountId: String = ""
        private set
    var prebidHostUrl: String = ""
        private set
    var testMode: Boolean = false
        private set

    fun setAdUnit(adUnitId: String, placementId: String?) {
        this.adUnitId = adUnitId
        this.placementId = placementId
    }

    fun setAdSize(sizes: List<String>) = setAdSizes(sizes)

    fun setAdSizes(sizes: List<String>) {
        adSizes = sizes
    }

    fun setPrebidConfig(accountId: String, hostUrl: String) {
        prebidAccountId = accountId
        prebidHostUrl = hostUrl
    }

    fun setTestMode(enabled: Boolean) {
        testMode = enabled
    }

    fun addTargeting(key: String, value: String) {
        requestBuilder.addCustomTargeting(key, value)
    }

    fun addTargeting(key: String, values: List<String>) {
        requestBuilder.addCustomTargeting(key, values)
    }

    /** The ad preview that the deep link asked for (its dfp_preview), sent with the request. */
    fun addPreviewTargeting(previewMode: String?) {
        if (!previewMode.isNullOrEmpty()) addTargeting("dfp_preview", previewMode)
    }

    fun loadAd() {
        container?.let { if (adView.parent == null) it.addView(adView) }
        adView.adUnitId = adUnitId
        val sizes = adSizes.mapNotNull(::adSizeOf)
        if (sizes.isNotEmpty()) adView.setAdSizes(*sizes.toTypedArray())
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                onAdFailed?.invoke()
            }
        }
        adView.loadAd(requestBuilder.build())
    }

    fun destroy() {
        adView.destroy()
        container?.removeView(adView)
    }
}
