/*
 * Turns splash-ad callbacks into a navigation target and performance-trace bookkeeping. Each
 * callback posts to the LiveData passed in, or touches traces kept in a Koin-injected
 * TraceRegistry keyed by event name. The 0 event ends the launch-to-splash-ads trace, 1 starts the
 * splash-ads-to-home trace and asks for the main screen, and closing the ad only drops the launch
 * trace's entry.
 */
package sg.com.selsadex.appbt.views.splash

import androidx.lifecycle.MutableLiveData
import app.ads.SplashAdsListener
import app.perf.NamedTrace
import app.perf.TraceRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.domains.enums.ActivityType
import sg.com.selsadex.appbt.domains.firebase.performance.PerformanceEventType

class OnSplashAdsListenerImpl(
    private val adsResponse: MutableLiveData<ActivityType>,
) : SplashAdsListener, KoinComponent {
    /**
     * Resolved by Koin on first use, so the registry is shared with other code that starts or
     * reads these traces.
     */
    val traceRegistry by inject<TraceRegistry>()

    override fun onAdsClosed() {
        // Drops only the registry entry; stopping the trace with attributes is done by the 0
        // event.
        traceRegistry.traces.remove(PerformanceEventType.APP_LAUNCH_TO_SPLASH_ADS.eventName)
        // postValue lets the callback arrive on any thread; observers get the value on the main
        // thread.
        adsResponse.postValue(ActivityType.MAIN)
    }

    override fun onAdsEvent(eventId: Int) {
        // Event ids other than 1 and 0 are ignored.
        when (eventId) {
            1 -> {
                traceRegistry.startTrace(
                    NamedTrace(
                        SplashViewModel::class.simpleName,
                        "splashAds",
                        PerformanceEventType.SPLASH_ADS_TO_HOME_SCREEN.eventName
                    )
                )
                adsResponse.postValue(ActivityType.MAIN)
            }

            0 -> {
                val stopperClass = SplashViewModel::class.simpleName ?: ""
                // Stops the running launch-to-splash-ads trace, tagging who stopped it.
                val namedTrace = traceRegistry.traces[PerformanceEventType.APP_LAUNCH_TO_SPLASH_ADS.eventName]
                // A missing entry, for example one already removed by onAdsClosed, leaves nothing
                // to stop.
                if (namedTrace != null) {
                    namedTrace.putAttribute("stopper_class", stopperClass)
                    namedTrace.putAttribute("stopper_function", "splashAds")
                    namedTrace.trace?.stop()
                    traceRegistry.traces.remove(namedTrace.name)
                }
            }
        }
    }
}
