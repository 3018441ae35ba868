/*
 * Resolves the New Relic access token through a chain of sources: the provider's cached value,
 * then the Realtime Database local cache, then the server, which is tried only when a network is
 * available and while holding a mutex. Null or blank values count as absent at every step. If
 * nothing is found, the method records a non-fatal exception in Crashlytics and returns a fixed
 * token, so it never ends in a thrown lookup failure of its own.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.newrelic

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig.RealtimeRemoteConfigProvider
import sg.com.selsadex.appbt.utils.isNetworkAvailable

class GetNewRelicAccessTokenUseCase(
    private val context: Context,
    private val realtimeRemoteConfigProvider: RealtimeRemoteConfigProvider,
) {
    /**
     * The lock is per instance. A caller that waits here checks the local cache again once it
     * holds the lock, before it goes to the server.
     */
    private val mutex = Mutex()

    suspend fun execute(): String {

        Logger.info("1. Realtime from Provider")
        val newRelicTokenInProviderCache =
            realtimeRemoteConfigProvider.getCachedString("new_relic_access_token")
        if (!newRelicTokenInProviderCache.isNullOrBlank()) return newRelicTokenInProviderCache

        Logger.info("2a. Local cache of Firebase Realtime DB")
        val newRelicTokenInFRDBLocalCache =
            realtimeRemoteConfigProvider.getStringOnLocal("new_relic_access_token")

        if (!newRelicTokenInFRDBLocalCache.isNullOrBlank()) {
            return newRelicTokenInFRDBLocalCache
        }

        val isNetworkAvailable = context.isNetworkAvailable()
        if (isNetworkAvailable) {
            // A return inside this inline block exits execute directly, and withLock releases the
            // mutex on the way out.
            mutex.withLock {

                // Check the local cache again, another caller may have fetched the token while waiting for the lock
                Logger.info("2b. Local cache of Firebase Realtime DB")
                val newRelicTokenInFRDBLocalCache2 =
                    realtimeRemoteConfigProvider.getStringOnLocal("new_relic_access_token")

                if (!newRelicTokenInFRDBLocalCache2.isNullOrBlank()) {
                    return newRelicTokenInFRDBLocalCache2
                }

                Logger.info("3. Server of Firebase Realtime DB")
                val newRelicTokenInFRDB =
                    realtimeRemoteConfigProvider.getStringOnServerThenLocal("new_relic_access_token")
                if (!newRelicTokenInFRDB.isNullOrBlank()) {
                    return newRelicTokenInFRDB
                }
            }
        }

        // This is reached when offline, or when online but both the recheck and the server call
        // gave null or blank.
        Logger.info("4. Hard code")
        FirebaseCrashlytics.getInstance()
            .recordException(
                Exception(
                    "GetNewRelicAccessTokenUseCase - Can't get Api Key from Firebase Realtime DB"
                            + if (isNetworkAvailable) " with Internet connection" else " without Internet connection"
                )
            )

        // Unlike the API key fallback, this value does not depend on the publication.
        return "NEW_RELIC_TOKEN_PLACEHOLDER"

    }
}
