package ads

import app.ads.InterstitialAdLoader
import java.util.TimerTask

/**
 * Runs when the splash interstitial took longer than the loader's timeout: the splash stops
 * waiting for it.
 */
class AdTimeoutTask(private val loader: InterstitialAdLoader) : TimerTask() {
    override fun run() {
        loader.listener?.onAdsClosed()
    }
}
