package app.network.cache

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Drops the `Pragma` header and lets cached responses be used while they
 * are up to 30 days stale.
 */
class CacheControlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        // maxStale lets the cache serve a response up to 30 days past its expiry. It does not
        // force a cache-only read.
        val cacheControlBuilder = CacheControl.Builder().maxStale(30, TimeUnit.DAYS).build()

        val modifiedRequest = originalRequest.newBuilder()
                .removeHeader("Pragma")
                .cacheControl(cacheControlBuilder)
        return chain.proceed(modifiedRequest.build())
    }

}
