/*
 * Fails every request with an IOException until the jitter end time passes, then lets requests
 * through unchanged. The Lazy end time is computed on the first intercept and reused after that.
 */
package com.welredor.android.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

internal class DelayRequestInterceptor(
    private val jitterTimeEnd: Lazy<Long>,
    private val currentTimeFunc: () -> Long
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val shouldDelay = jitterTimeEnd.value > currentTimeFunc()

        return if (shouldDelay) {
            throw IOException()
        } else {
            chain.proceed(chain.request())
        }
    }
}
