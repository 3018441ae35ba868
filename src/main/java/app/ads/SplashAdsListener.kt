package app.ads

/**
 * Told what became of the splash interstitial: [onAdsClosed] once the splash may move on (the ad
 * was closed, failed, timed out or was not requested), [onAdsEvent] for the ad's own events (0 it
 * was shown, 1 it was dismissed).
 */
interface SplashAdsListener {
    fun onAdsClosed()

    fun onAdsEvent(eventId: Int)
}
