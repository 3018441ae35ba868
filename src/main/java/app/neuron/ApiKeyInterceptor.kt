/*
 * Adds the given key as an "api-key" query parameter to each request URL, then sends the rebuilt
 * request down the chain through OkHttp3Instrumentation.build.
 */
package app.neuron

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(val apiKey: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter appends, so a URL that already has api-key ends up with two.
        val interceptorUrl = request.url.newBuilder()
                .addQueryParameter("api-key", apiKey)
                .build()

        val newRequestBuilder = request.newBuilder().url(interceptorUrl)

        return chain.proceed(OkHttp3Instrumentation.build(newRequestBuilder))
    }
}
