/*
 * Supplies the API key by trying sources in a fixed order: the provider's cached value, then the
 * Realtime Database local cache, then the server, which is tried only when a network is available.
 * A null or blank result counts as missing and moves on to the next source. Server fetches run
 * under a mutex, and a caller that waited for the lock checks the local cache again first. If
 * every source fails, a non-fatal exception goes to Crashlytics and a fixed key chosen by the
 * default publication is returned.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.apikey

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.utils.isNetworkAvailable
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.platformdata.enums.Publication

class GetApiKeyUseCaseImpl(
    private val context: Context,
    private val realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider,
) : ApiKeyProvider {

    /**
     * The lock belongs to this instance, so it only orders callers that share this object.
     */
    private val mutex = Mutex()

    override suspend fun fetchApiKey(): String {

        Logger.info("1. Realtime from Provider")
        val apiKeyInProviderCache =
            realtimeRemoteConfigProvider.getCachedString("api_key")
        // isNullOrBlank treats null, empty and whitespace-only values alike, so a value such as "
        // " falls through to the next source.
        if (!apiKeyInProviderCache.isNullOrBlank()) return apiKeyInProviderCache

        Logger.info("2a. Local cache of Firebase Realtime DB")
        val apiKeyInFRDBLocalCache =
            realtimeRemoteConfigProvider.getStringOnLocal("api_key")

        if (!apiKeyInFRDBLocalCache.isNullOrBlank()) {
            return apiKeyInFRDBLocalCache
        }

        // This is read once and used twice: to decide whether to try the server, and to word the
        // Crashlytics message below.
        val isNetworkAvailable = context.isNetworkAvailable()
        if (isNetworkAvailable) {
            // The returns inside withLock leave fetchApiKey from the inline lambda, and withLock
            // still releases the mutex when that happens.
            mutex.withLock {

                // Check the local cache again, another caller may have fetched the key while waiting for the lock
                Logger.info("2b. Local cache of Firebase Realtime DB")
                val apiKeyInFRDBLocalCache2 =
                    realtimeRemoteConfigProvider.getStringOnLocal("api_key")

                if (!apiKeyInFRDBLocalCache2.isNullOrBlank()) {
                    return apiKeyInFRDBLocalCache2
                }

                Logger.info("3. Server of Firebase Realtime DB")
                val apiKeyInFRDB =
                    realtimeRemoteConfigProvider.getStringOnServerThenLocal("api_key")
                if (!apiKeyInFRDB.isNullOrBlank()) {
                    return apiKeyInFRDB
                }
            }
        }

        Logger.info("4. Hard code apiKey. (5. Empty string .Can't get Api Key from Firebase Realtime DB)")
        // The exception is only recorded, not thrown, so the caller still gets a fallback key.
        FirebaseCrashlytics.getInstance()
            .recordException(
                Exception(
                    "GetApiKeyUseCaseImpl - Can't get Api Key from Firebase Realtime DB"
                            + if (isNetworkAvailable) " with Internet connection" else " without Internet connection"
                )
            )

        // The branches compare against newly built instances, so they match only if Publication's
        // equals treats instances of the same kind as equal.
        return when (PublicationDefaults.defaultPublication) {
            Publication.TamilMurasu(), Publication.Tabla() -> {
                "TAMIL_API_KEY_PLACEHOLDER"
            }
            else -> "DEFAULT_API_KEY_PLACEHOLDER"

        }
    }
}
