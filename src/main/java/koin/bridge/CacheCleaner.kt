package koin.bridge

import okhttp3.Cache

/**
 * Empties the app's HTTP cache when what the user may read changes (login, logout, a purchase),
 * so that no response cached for the previous access is shown again.
 */
class CacheCleaner(private val cache: Cache) {
    fun clear() {
        cache.evictAll()
    }
}
