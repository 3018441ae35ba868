/*
 * Wraps FirebaseRealtimeDb reads with timeouts and keeps an in-memory cache that is filled through
 * setValue. Every setValue notifies all registered callbacks. Local reads give up after 500 ms and
 * server reads after 10 s. On a timeout or on any exception, they return null, but cancellation of
 * the caller is rethrown so it still propagates. parseObject turns raw cache entries into typed
 * objects with Moshi. The cache and callback list are plain mutable collections with no locking.
 */
package sg.com.selsadex.appbt.domains.firebase.realtimedatabase.realtimeremoteconfig

import logging.Logger
import com.squareup.moshi.Moshi
import realtimedb.FirebaseRealtimeDb
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.CancellationException

class RealtimeRemoteConfigProvider(private val database: FirebaseRealtimeDb) {
    private val localTimeoutMillis = 500L
    private val remoteTimeoutMillis = 10_000L

    /**
     * Public and mutable. Callers read entries directly and pass them to parseObject.
     */
    val cache = mutableMapOf<String, Any?>()
    private val callbacks = mutableListOf<RemoteConfigCallback>()

    companion object {
        // Builds a new Moshi on every call. A non-blank JSON string such as "{...}" is parsed as
        // text, while a Map goes through fromJsonValue. Null, blank or malformed input, or any
        // parse exception, ends in a null result.
        fun <T> parseObject(clazz: Class<T>, rawValue: Any?): T? {
            return try {
                val adapter = Moshi.Builder().build().adapter(clazz)

                // Non-blank strings are read as JSON text, anything else as an already decoded value
                if (rawValue is String && rawValue.isNotBlank()) {
                    adapter.fromJson(rawValue)
                } else {
                    adapter.fromJsonValue(rawValue)
                }
            } catch (e: Exception) {
                Logger.error(e, "Failed to parse JSON into object of type: ${clazz.name}")
                null
            }
        }
    }

    fun addCallback(callbackRealtime: RemoteConfigCallback) {
        // Duplicates are found by equals, so registering the same callback twice has no effect.
        if (callbacks.indexOf(callbackRealtime) < 0) {
            callbacks.add(callbackRealtime)
        }
    }

    suspend fun <T> getObjectOnLocal(key: String, clazz: Class<T>): T? {
        return try {
            // withTimeoutOrNull turns an overrun into null. The CancellationException catch comes
            // before the generic Exception catch so that outer cancellation is not swallowed as a
            // plain miss.
            withTimeoutOrNull(localTimeoutMillis) {
                database.getLocalObject(key, clazz)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Failed to get local object for key: $key")
            null
        }
    }

    suspend fun <T> getObjectOnServerThenLocal(key: String, clazz: Class<T>): T? {
        return try {
            withTimeoutOrNull(remoteTimeoutMillis) {
                database.getRemoteObject(key, clazz)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Failed to get remote object for key: $key")
            null
        }
    }

    fun getCachedString(key: String): String? {
        // Returns null both for missing keys and for entries that are not Strings, such as a
        // decoded Map.
        return cache[key] as? String
    }

    suspend fun getStringOnLocal(key: String): String? {
        return try {
            withTimeoutOrNull(localTimeoutMillis) {
                database.getLocalValue(key)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Failed to get local String value for key: $key")
            null
        }
    }

    suspend fun getStringOnServerThenLocal(key: String): String? {
        return try {
            withTimeoutOrNull(remoteTimeoutMillis) {
                database.getRemoteValue(key)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Failed to get remote String value for key: $key")
            null
        }
    }

    fun setValue(value: Any?, key: String) {
        // The cache is written before the callbacks run, so a callback that reads cache[key] sees
        // the new value. Callbacks run synchronously, in the order they were registered.
        cache[key] = value
        callbacks.forEach { callback ->
            callback.onResult(this, key)
        }
    }
}
