package app.network3

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit behind every API service: bodies go through Moshi, whose generated adapters
 * the @JsonClass models carry, and calls come back as RxJava 2 Singles. The newsapi.baseUrl setting
 * (PublicationApiUrls.apiBaseUrl), when set, replaces every base URL.
 */
object RetrofitFactory {
    fun build(baseUrl: String, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(PublicationApiUrls.apiBaseUrl(baseUrl))
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
