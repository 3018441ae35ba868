/*
 * A mutable builder that collects OkHttp settings, a publication and a base URL, then creates one
 * of several API client types on request. The settings are a cache, application and network
 * interceptors, an API key provider and certificate pins. createService picks the client by the
 * Class it is given, and each call builds a new OkHttpClient through buildClient from the
 * builder's current state. It then either wires a Retrofit service onto the client or passes the
 * OkHttpClient to the client's constructor. So every setting must be in place before createService
 * is called. equals, hashCode and toString all cover the same configuration fields.
 */
package network.client

import app.api.tm.ArticleApiClient
import app.di2.RewardsApiClient
import app.login2.LoginRepository
import app.network3.PublicationApiUrls
import app.network3.RetrofitFactory
import app.pdf.PdfApiHolder
import java.util.Locale
import java.util.concurrent.TimeUnit
import network.pixel.CarbonPixelApiClient
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import push.adapter.PushApiClient
import sg.com.selsadex.network.api.CarbonPixelApiService
import sg.com.selsadex.network.api.LoginApiService
import sg.com.selsadex.network.api.PdfApiService
import sg.com.selsadex.network.api.PushApiService
import sg.com.selsadex.network.interceptors.ApiKeyInterceptor
import sg.com.selsadex.network.interceptors.ApiKeyInterceptor.Companion.ApiKeyInsertStrategy
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.Certificate
import sg.com.selsadex.network.translation.GoogleTranslationApiService
import sg.com.selsadex.platformdata.enums.Publication
import translation.TranslationApiClient

class ApiClientBuilder {
    /**
     * Null means the built clients have no HTTP response cache.
     */
    private var cache: Cache? = null
    /**
     * Application interceptors, added to each client in list order.
     */
    val interceptors: MutableList<Interceptor> = mutableListOf()
    val networkInterceptors: MutableList<Interceptor> = mutableListOf()
    /**
     * When set, every built client gets an ApiKeyInterceptor that sends the key in the x-api-key
     * header.
     */
    private var getApiKeyUseCase: ApiKeyProvider? = null
    /**
     * Chooses the base URL for the article and push clients and is passed straight to the rewards
     * client.
     */
    var publication: Publication = Publication.TamilMurasu()
    /**
     * Read only by the PDF, pixel and login clients; when null, each of them falls back to its own
     * default URL.
     */
    var baseUrl: String? = null
    var isTablet = false
    /**
     * Each entry pins its hostName to all of its pins in every built client.
     */
    val certificates = mutableListOf<Certificate>()

    fun setCache(cache: Cache) {
        this.cache = cache
    }

    fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
    }

    fun setApiKeyProvider(getApiKeyUseCase: ApiKeyProvider) {
        this.getApiKeyUseCase = getApiKeyUseCase
    }

    /**
     * The target is chosen by exact Class equality, so a subclass or any unlisted class reaches
     * else and throws an Exception with an empty message.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createService(clazz: Class<T>): T {
        val apiClient: Any = when (clazz) {
            ArticleApiClient::class.java -> {
                val publication = this.publication
                val okHttpClient = buildClient(this)
                // This when covers the two Publication subtypes, and both resolve through
                // PublicationApiUrls; a new subtype needs its own branch here and in the push
                // branch.
                val baseUrl = when (publication) {
                    is Publication.TamilMurasu, is Publication.Tabla -> PublicationApiUrls.getBaseUrl(publication)
                }
                val apiClient = ArticleApiClient(
                    baseUrl,
                    okHttpClient
                )
                apiClient
            }
            PdfApiHolder::class.java -> {
                val baseUrl = this.baseUrl ?: "https://newsapi.publisher.example/v2/"
                val okHttpClient = buildClient(this)
                val apiClient = PdfApiHolder()
                apiClient.apiService = RetrofitFactory.build(baseUrl, okHttpClient)
                    .create(PdfApiService::class.java)
                apiClient
            }
            PushApiClient::class.java -> {
                val publication = this.publication
                val okHttpClient = buildClient(this)
                val baseUrl = when (publication) {
                    is Publication.TamilMurasu, is Publication.Tabla -> PublicationApiUrls.getBaseUrl(publication)
                }
                val apiClient = PushApiClient()
                apiClient.apiService = RetrofitFactory.build(baseUrl, okHttpClient)
                    .create(PushApiService::class.java)
                apiClient
            }
            CarbonPixelApiClient::class.java -> {
                val baseUrl = this.baseUrl ?: "https://pixel.zprk.io/"
                val okHttpClient = buildClient(this)
                val apiClient = CarbonPixelApiClient()
                apiClient.apiService = RetrofitFactory.build(baseUrl, okHttpClient)
                    .create(CarbonPixelApiService::class.java)
                apiClient
            }
            // Ignores baseUrl and always targets the fixed Google translation host.
            TranslationApiClient::class.java -> {
                val okHttpClient = buildClient(this)
                val apiClient = TranslationApiClient()
                apiClient.apiService = RetrofitFactory.build("https://translation.googleapis.com/", okHttpClient)
                    .create(GoogleTranslationApiService::class.java)
                apiClient
            }
            LoginRepository::class.java -> {
                // newBuilder keeps the shared configuration and adds a 20-second limit on the
                // whole call, including redirects and retries, for login requests only.
                val okHttpClient = buildClient(this).newBuilder().callTimeout(20L, TimeUnit.SECONDS).build()
                val baseUrl = this.baseUrl ?: "https://newsapi.publisher.example/v2/"
                val apiClient = LoginRepository()
                apiClient.apiService = RetrofitFactory.build(baseUrl, okHttpClient)
                    .create(LoginApiService::class.java)
                apiClient
            }
            RewardsApiClient::class.java -> {
                val publication = this.publication
                val okHttpClient = buildClient(this)
                val apiClient = RewardsApiClient(
                    publication,
                    okHttpClient
                )
                apiClient
            }
            else -> throw Exception("")
        }

        // The cast is unchecked, so the caller must request T through the matching Class or the
        // mismatch surfaces at the caller's use site.
        apiClient as T
        return apiClient
    }

    /**
     * Sets only baseUrl and leaves publication unchanged. Lowercasing with Locale.ROOT makes "BH"
     * match "bh" whatever the device locale is.
     */
    fun publicationNameToPublication(pubName: String) {
        // Every publication name currently maps to the same base URL
        baseUrl = when (pubName.lowercase(Locale.ROOT)) {
            "bh" -> "https://newsapi.publisher.example/v2/"
            "st" -> "https://newsapi.publisher.example/v2/"
            "radio" -> "https://newsapi.publisher.example/v2/"
            else -> "https://newsapi.publisher.example/v2/"
        }
    }

    /**
     * Compares every configuration field; the interceptor and certificate lists are compared
     * element by element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiClientBuilder) return false
        if (cache != other.cache) return false
        if (getApiKeyUseCase != other.getApiKeyUseCase) return false
        if (isTablet != other.isTablet) return false
        if (baseUrl != other.baseUrl) return false
        if (interceptors != other.interceptors) return false
        if (networkInterceptors != other.networkInterceptors) return false
        if (certificates != other.certificates) return false
        if (publication != other.publication) return false
        return true
    }

    /**
     * Folds the same fields as equals, multiplying by 31 at each step, so equal builders get equal
     * hashes. Changing a list afterwards changes the hash.
     */
    override fun hashCode(): Int {
        var result = cache?.hashCode() ?: 0
        result = result * 31 + (getApiKeyUseCase?.hashCode() ?: 0)
        result = result * 31 + isTablet.hashCode()
        result = result * 31 + (baseUrl?.hashCode() ?: 0)
        result = result * 31 + interceptors.hashCode()
        result = result * 31 + networkInterceptors.hashCode()
        result = result * 31 + certificates.hashCode()
        result = result * 31 + publication.hashCode()
        return result
    }

    override fun toString(): String {
        return "Builder(cache=$cache, getApiKeyUseCase=$getApiKeyUseCase, isTablet=$isTablet, baseUrl=$baseUrl" +
            ", interceptors=$interceptors, networkInterceptors=$networkInterceptors, certificates=$certificates" +
            ", publication=$publication)"
    }

    companion object {
        /**
         * Builds a new OkHttpClient from the builder's state on every call; nothing is cached
         * between calls.
         */
        fun buildClient(apiClientBuilder: ApiClientBuilder): OkHttpClient {
            // Certificate Pinner
            val certificatePinnerRequired = apiClientBuilder.certificates
            val certificatePinner = CertificatePinner.Builder().apply {
                // Used only for its side effect, adding each certificate's pins under its host.
                // With no certificates, the pinner pins nothing.
                certificatePinnerRequired.map { add(it.hostName, *it.pins.toTypedArray()) }
            }.build()

            // API Key
            val apiKeyProvider = apiClientBuilder.getApiKeyUseCase
            // Works on a copy so that inserting the key interceptor leaves the builder's own list
            // untouched. Index 0 makes it the first network interceptor, so the ones after it see
            // the header.
            val networkInterceptors = apiClientBuilder.networkInterceptors.toMutableList().apply {
                if (apiKeyProvider != null) {
                    add(
                        0,
                        ApiKeyInterceptor(
                            "x-api-key",
                            apiKeyProvider,
                            ApiKeyInsertStrategy.HEADER
                        )
                    )
                }
            }

            // Build okhttp client
            val cache = apiClientBuilder.cache
            val interceptors = apiClientBuilder.interceptors
            // Starts from a default OkHttpClient's settings before applying the builder's.
            return OkHttpClient().newBuilder().also { okHttpClientBuilder ->
                cache?.let {
                    okHttpClientBuilder.cache(it)
                }

                interceptors.forEach { interceptor ->
                    okHttpClientBuilder.addInterceptor(interceptor)
                }

                networkInterceptors.forEach { interceptor ->
                    okHttpClientBuilder.addNetworkInterceptor(interceptor)
                }
                // The pinner is always installed, including an empty one when no certificates were
                // added.
                certificatePinner.let { okHttpClientBuilder.certificatePinner(it) }
            }.build()
        }
    }
}
