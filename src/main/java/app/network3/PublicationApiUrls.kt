package app.network3

import sg.com.selsadex.platformdata.enums.Publication

/**
 * The news API's base URL for a publication. Both publications share one host, since the
 * publication code travels in each request's path. The system property [BASE_URL_PROPERTY], when
 * set, replaces the host for every publication, e.g. to point the app at a server on this
 * machine (the stand-in server of stubs/standin); every service that RetrofitFactory builds then
 * talks to that server.
 */
object PublicationApiUrls {
    const val BASE_URL_PROPERTY = "newsapi.baseUrl"
    private const val NEWS_API_URL = "https://newsapi.publisher.example/v2/"

    fun getBaseUrl(publication: Publication): String =
        apiBaseUrl(when (publication) {
            is Publication.TamilMurasu, is Publication.Tabla -> NEWS_API_URL
        })

    /** The setting's base URL when it is set, else [baseUrl]. */
    fun apiBaseUrl(baseUrl: String): String = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: baseUrl
}
