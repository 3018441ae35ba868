/*
 * Supplies the Neuron API key to the network layer by trying four sources in turn. It checks the
 * provider's in-memory cache, then the Firebase Realtime DB local store, then, only when the
 * device is online, the server. The first object found is turned into a key by resolveKey. If
 * every source comes back empty, the failure is recorded in Crashlytics and an empty string is
 * returned, so callers must cope with a blank key.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig

import android.content.Context
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sg.com.selsadex.appbt.utils.isNetworkAvailable
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.cablecar.NeuronApiKey

class CableCarApiKeySource(
    private val context: Context,
    private val realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider
) : ApiKeyProvider {
    companion object {
        private const val FALLBACK_TAG = "neuron_api_key"
    }

    /**
     * Per-instance lock that lets only one caller at a time go through the local re-check and
     * server fetch.
     */
    private val mutex = Mutex()

    override suspend fun fetchApiKey(): String {
        Logger.info("1. Realtime from Provider")
        RealtimeRemoteConfigProvider.parseObject(
            NeuronApiKey::class.java,
            realtimeRemoteConfigProvider.cache[FALLBACK_TAG]
        )?.let {
            return it.resolveKey()
        }

        Logger.info("2a. Local cache of Firebase Realtime DB")
        realtimeRemoteConfigProvider.getObjectOnLocal(FALLBACK_TAG, NeuronApiKey::class.java)?.let {
            return it.resolveKey()
        }

        // Kept in a variable because the Crashlytics message below also reports whether the
        // failure happened offline or online.
        val hasNetwork = context.isNetworkAvailable()
        if (hasNetwork) {
            mutex.withLock {
                // A caller that waited for the lock reads the local store again, so it can find a
                // value written while it waited before going to the server.
                Logger.info("2b. Local cache of Firebase Realtime DB")
                realtimeRemoteConfigProvider.getObjectOnLocal(FALLBACK_TAG, NeuronApiKey::class.java)?.let {
                    return it.resolveKey()
                }

                Logger.info("3. Server of Firebase Realtime DB")
                realtimeRemoteConfigProvider.getObjectOnServerThenLocal(FALLBACK_TAG, NeuronApiKey::class.java)?.let {
                    return it.resolveKey()
                }
            }
        }

        Logger.info("4. Hard code apiKey. (5. Empty string .Can't get Api Key from Firebase Realtime DB)")
        val error =
            Exception("GetCableCarApiKeyUseCaseImpl - Can't get Api Key from Firebase Realtime DB${if (hasNetwork) " with Internet connection" else " without Internet connection"}")
        FirebaseCrashlytics.getInstance().recordException(error)

        // Returns an empty string rather than null, and only after the failure has been recorded.
        return ""
    }
}
