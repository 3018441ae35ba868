package app.ads

import app.storage2.TypedHolder

import android.app.Activity
import android.content.SharedPreferences

import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback

import java.util.Calendar
import java.util.Timer

import org.prebid.mobile.BannerAdUnit

import sg.com.selsadex.appbt.views.splash.SplashAdDependencies

/**
 * Load callback for an Ad Manager interstitial ad: shows the ad as soon as it is loaded
 * and stores the time it was loaded.
 */
class InterstitialAdLoader(
    val activity: Activity,
    val requestMode: Int,
    val prebidEnabled: Boolean,
    val forceLoad: Boolean
) : AdManagerInterstitialAdLoadCallback() {
    /**
     * `primary` and `secondary` are cast on use: the SharedPreferences and the String key of the
     * time an ad was last shown.
     */
    val prefsHelper: TypedHolder = TypedHolder(activity)
    val requestBuilder = AdManagerAdRequest.Builder()
    /**
     * Milliseconds, so 3000 is three seconds.
     */
    val timeoutMillis = 3000L

    var interstitialAd: AdManagerInterstitialAd? = null
    var bannerAdUnit: BannerAdUnit? = null
    var adUnitId = ""
    var listener: SplashAdsListener? = null

    //timer to manage timeout
    var mTimer : Timer? = null

    private val splashAdUseCase = SplashAdDependencies()

    /**
     * Whether splash ads are on for this user (see [SplashAdDependencies.isEnabled]).
     */
    val isEnabled: Boolean
        get() = splashAdUseCase.isEnabled

    /**
     * The least time between two splash ads, in minutes.
     */
    val minIntervalMinutes: Long
        get() = splashAdUseCase.minIntervalMinutes

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Cancelling first keeps the timeout from also reporting to the listener after the
        // failure.
        mTimer?.cancel()
        val listener = this.listener
        if (listener != null) {
            // The error code is read but not passed on, so the listener only learns that loading
            // failed.
            error.code
            listener.onAdsClosed()
        }
    }

    override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
        //stop the timer that manage the completion callback
        mTimer?.cancel()

        var fullScreenContentCallback: FullScreenContentCallback = AdFullScreenCallback(this)
        interstitialAd = adManagerInterstitialAd
        // The callback must be set before show() to receive the full-screen events.
        interstitialAd!!.fullScreenContentCallback = fullScreenContentCallback

        // The load time is saved before showing, so it is stored even if show() throws.
        val time = Calendar.getInstance().timeInMillis
        (prefsHelper.primary as SharedPreferences).edit().putLong(prefsHelper.secondary as String, time).apply()
        interstitialAd?.show(activity)
        val listener = this.listener
        if (listener != null) {
            listener.onAdsEvent(0)
        }
    }


}
