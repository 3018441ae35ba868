/*
 * Resolves the OneSignal app id by trying sources in a fixed order and returning the first
 * non-blank string. The order is the provider's cached value, then a local read, then, only when a
 * network is available, a second local read and a server-then-local read, both inside a mutex. If
 * every source gives null or blank text, it logs, records a non-fatal Crashlytics exception saying
 * whether the device was online, and returns a hard-coded id. The lock makes concurrent callers
 * take the network branch one at a time, so each repeats the local read after the previous holder
 * has finished.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.onesignal

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.utils.isNetworkAvailable

/**
 * (1/2) Prefer Provider cache > (2b/3) Firebase Official cache > Firebase Server Data > (4) Hard code
 */
class GetOneSignalAppIdUseCase(
    private val context: Context,
    private val realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider,
) {
    /**
     * The lock belongs to this instance only, so two instances of the use case do not exclude each
     * other.
     */
    private val mutex = Mutex()

    suspend fun execute(): String {
        Logger.info("1. Realtime from Provider")
        realtimeRemoteConfigProvider.getCachedString("one_signal_app_id").let {
            // Only non-null, non-blank text passes this test, so orEmpty() never substitutes here;
            // text such as "  " falls through to the next source.
            if (it.isNullOrBlank().not()) return it.orEmpty()
        }

        Logger.info("2a. Local cache of Firebase Realtime DB")
        realtimeRemoteConfigProvider.getStringOnLocal("one_signal_app_id").let {
            if (it.isNullOrBlank().not()) return it.orEmpty()
        }

        // The network state is read once and reused in the Crashlytics message, so the message
        // reflects the state before any server attempt.
        val deviceHaveInternet = context.isNetworkAvailable()
        if (deviceHaveInternet) {
            mutex.withLock {
                Logger.info("2b. Local cache of Firebase Realtime DB")
                realtimeRemoteConfigProvider.getStringOnLocal("one_signal_app_id")
                    .let {
                        // Returning from inside withLock still releases the mutex, because
                        // withLock unlocks in a finally block.
                        if (it.isNullOrBlank().not()) return it.orEmpty()
                    }

                Logger.info("3. Server of Firebase Realtime DB")
                realtimeRemoteConfigProvider.getStringOnServerThenLocal("one_signal_app_id")
                    .let {
                        if (it.isNullOrBlank().not()) return it.orEmpty()
                    }
            }
        }

        Logger.info(
            "4. Hard code oneSignalAppId. (5. Empty string .Can't get oneSignalAppId from Firebase Realtime DB)"
        )

        FirebaseCrashlytics.getInstance().recordException(
            Exception(
                "$TAG - Can't get oneSignalAppId from Firebase Realtime DB" +
                if (deviceHaveInternet) " with Internet connection" else " without Internet connection"
            )
        )

        return "YOUR_ONESIGNAL_APP_ID" // Hard code
    }

    companion object {
        private const val TAG = "GetOneSignalAppIdUseCase"
    }
}
