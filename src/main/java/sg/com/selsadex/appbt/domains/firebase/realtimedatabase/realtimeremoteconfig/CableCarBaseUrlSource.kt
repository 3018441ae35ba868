/*
 * Resolves the base URL for Neuron requests. A non-blank system property takes priority, and no
 * Firebase lookup is made when it is set. Otherwise the lookup runs through the in-memory cache,
 * the local store and the server, and the URL comes from resolveUrl on the NeuronApiKey found. If
 * every step comes back empty, the failure goes to Crashlytics and HARD_CODE_URL is returned
 * instead of an empty string.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig

import android.content.Context
import app.network3.PublicationApiUrls
import logging.Logger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sg.com.selsadex.appbt.utils.isNetworkAvailable
import sg.com.selsadex.network.model.cablecar.NeuronApiKey

/**
 * Reads the base URL from the same "neuron_api_key" entry as CableCarApiKeySource, in the same
 * order, unless the newsapi.baseUrl setting is set.
 */
class CableCarBaseUrlSource(
    private val context: Context,
    private val realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider
) {
    private companion object {
        const val TAG = "neuron_api_key"
        const val HARD_CODE_URL = "https://gateway.example/"
    }

    /**
     * Separate from the lock in CableCarApiKeySource, so a key lookup and a URL lookup can both
     * reach the server at the same moment.
     */
    private val mutex = Mutex()

    suspend fun getBaseUrl(): String {
        // The newsapi.baseUrl setting points Neuron at that server's collector, as it does the other services.
        System.getProperty(PublicationApiUrls.BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let { return it + "neuron/events" }
        Logger.info("1. Realtime from Provider")

        // The cache entry may be JSON text or an already decoded value. A missing or unparsable
        // entry yields null and falls through to the local store.
        RealtimeRemoteConfigProvider.parseObject(
            NeuronApiKey::class.java,
            realtimeRemoteConfigProvider.cache[TAG]
        )?.let {
            return it.resolveUrl()
        }

        Logger.info("2a. Local cache of Firebase Realtime DB")
        realtimeRemoteConfigProvider.getObjectOnLocal(TAG, NeuronApiKey::class.java)?.let {
            return it.resolveUrl()
        }

        val result: String

        val hasNetwork = context.isNetworkAvailable()
        if (hasNetwork) {
            // This step runs only when online. Inside the lock, the local store is read again
            // before the server, the same way as in the key source.
            mutex.withLock {
                Logger.info("2b. Local cache of Firebase Realtime DB")
                realtimeRemoteConfigProvider.getObjectOnLocal(TAG, NeuronApiKey::class.java)?.let {
                    return it.resolveUrl()
                }

                Logger.info("3. Server of Firebase Realtime DB")
                realtimeRemoteConfigProvider.getObjectOnServerThenLocal(TAG, NeuronApiKey::class.java)?.let {
                    return it.resolveUrl()
                }
            }
        }

        Logger.info("4. Hard code apiKey. (5. Empty string .Can't get Api Key from Firebase Realtime DB)")
        val error =
            Exception("GetCableCarBaseUrlUseCaseImpl - Can't get base url from Firebase Realtime DB${if (hasNetwork) " with Internet connection" else " without Internet connection"}")
        FirebaseCrashlytics.getInstance().recordException(error)
        // Reached when offline with nothing cached, or when the server also returned nothing or
        // failed.
        result = HARD_CODE_URL

        return result
    }
}
