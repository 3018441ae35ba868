/*
 * Appends a platform query parameter to every outgoing request URL and passes the rebuilt request
 * on down the OkHttp chain through the instrumentation wrapper.
 */
package sg.com.selsadex.appbt.data.interceptors

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.domains.usecases.UseCaseNoop
import sg.com.selsadex.network.publications.Platform

class PlatformInterceptor : Interceptor, KoinComponent {

    private val platformUseCase by inject<UseCaseNoop>()

    override fun intercept(chain: Interceptor.Chain): Response {
        // Resolves the injected use case before the query parameter is added
        platformUseCase.javaClass
        // addQueryParameter appends rather than replaces, so a URL that already has a platform
        // parameter ends up with two.
        val newUrl = chain.request().url.newBuilder()
            .addQueryParameter(
                "platform",
                Platform.ANDROID_FLEX.value
            )
            .build()
        // Only the URL is swapped, so the original headers, method and body carry over.
        val request = chain.request().newBuilder()
            .url(newUrl)
        return chain.proceed(OkHttp3Instrumentation.build(request))
    }
}
