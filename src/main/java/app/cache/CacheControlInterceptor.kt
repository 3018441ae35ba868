/*
 * Sends each request to the network with caching turned off and, if that throws an IOException or
 * returns a non-success status, retries the same request against the cache only. When the cache
 * retry comes back as 504, which OkHttp returns for an only-if-cached miss, and the network had
 * answered with an error status, the network's code, message and body are rebuilt into the
 * returned response instead. If the network threw, the cache result is returned whatever its code.
 */
package app.cache

import android.util.Log
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

@Suppress("unused")
class CacheControlInterceptor : Interceptor {

    companion object {
        const val TAG = "CacheControlInterceptor"

        @JvmStatic
        fun cacheControl2(isCache: Boolean): CacheControl {
            return if (isCache) {
                CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(30, TimeUnit.DAYS)
                    .build()
            } else {
                CacheControl.Builder()
                    .noCache()
                    .build()
            }
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val mediaTypeDefault = "application/json; charset=utf-8".toMediaTypeOrNull()
        val originalRequestWithoutPrag: Request = OkHttp3Instrumentation.build(
            chain.request().newBuilder()
                .removeHeader("Pragma")
                .cacheControl(cacheControl2(false))
        )
        var responseCode: Int? = null
        var message: String? = null
        var errorBody: ResponseBody? = null
        var failedResponse: Response? = null

        try {
            val call = chain.proceed(originalRequestWithoutPrag)
            if (call.isSuccessful) {
                return call
            }
            responseCode = call.code
            message = call.message
            // The body is read into memory and rewrapped before the close below, because the
            // original stream cannot be read afterwards; its media type is always set to JSON.
            errorBody = call.body?.string()?.toResponseBody(mediaTypeDefault)
            failedResponse = call
        } catch (e: IOException) {
            Log.e(TAG, "Network request failed", e)
        }
        // Closing the failed response releases its connection before the second proceed.
        failedResponse?.close()

        // Retry from the cache; if nothing is cached, report the network's error instead
        val request = OkHttp3Instrumentation.build(
            originalRequestWithoutPrag.newBuilder()
                .removeHeader("Pragma")
                .cacheControl(cacheControl2(true))
        )
        var response = chain.proceed(request)
        // responseCode stays null when the network threw, so in that case the cache response is
        // never replaced.
        responseCode?.let {
            if (response.code == 504) {
                OkHttp3Instrumentation.body(
                    Response.Builder().code(it)
                        .message(message ?: "")
                        .protocol(Protocol.HTTP_1_1)
                        .request(request),
                    errorBody
                ).build()
            } else {
                null
            }
        }?.let {
            response = it
        }
        return response
    }

}
