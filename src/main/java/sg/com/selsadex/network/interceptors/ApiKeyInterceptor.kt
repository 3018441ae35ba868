/*
 * Attaches an API key to each outgoing OkHttp request under the configured name, either as a
 * header or as a URL query parameter, then passes the rewritten request down the chain.
 */
package sg.com.selsadex.network.interceptors

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(
    private val apiKeyName: String,
    private val getApiKeyUseCase: ApiKeyProvider,
    private val insertStrategy: ApiKeyInsertStrategy
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Blocks the network thread until the suspend provider returns. The key is fetched again
        // for every request, and any exception from the provider escapes intercept.
        val apiKeyValue = runBlocking(EmptyCoroutineContext) { getApiKeyUseCase.fetchApiKey() }

        val request = when (insertStrategy) {
            ApiKeyInsertStrategy.HEADER -> {
                // addHeader appends, so a header with the same name already on the request stays.
                originalRequest.newBuilder()
                    .addHeader(apiKeyName, apiKeyValue)
                    .build()
            }

            ApiKeyInsertStrategy.QUERY_PARAMETER -> {
                val url = originalRequest.url.newBuilder()
                    .addQueryParameter(apiKeyName, apiKeyValue)
                    .build()
                originalRequest.newBuilder()
                    .url(url)
                    .build()
            }
        }

        return chain.proceed(request)
    }

    companion object {
        enum class ApiKeyInsertStrategy {
            HEADER,
            QUERY_PARAMETER
        }
    }
}
