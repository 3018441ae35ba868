package app.ads

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Passes the shown interstitial's dismissal on to the loader's splash listener (event 1), which
 * then leaves the splash.
 */
class AdFullScreenCallback(private val loader: InterstitialAdLoader) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        loader.listener?.onAdsEvent(1)
    }
}
