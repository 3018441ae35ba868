package app.network.cache

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * The network interceptor of the signed-in API clients: each request that goes to the network
 * (not served from the cache) is logged with its status and time taken.
 */
class NetworkEventListener : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Timber.d("%s %s -> %d (%d ms)", request.method, request.url, response.code, tookMs)
        return response
    }
}
