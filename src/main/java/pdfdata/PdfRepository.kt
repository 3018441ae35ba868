package pdfdata

import app.network3.PublicationApiUrls
import app.pdf.PdfApiHolder
import network.client.ApiClientBuilder
import okhttp3.Interceptor
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.platformdata.enums.Publication

/**
 * The e-paper API (covers, editions, master zips) of the news API, each request carrying the API
 * key and passing the token interceptor.
 */
class PdfRepository(apiKeyProvider: ApiKeyProvider, tokenInterceptor: Interceptor) {
    val remoteDataSource: PdfApiHolder = ApiClientBuilder().apply {
        setApiKeyProvider(apiKeyProvider)
        addInterceptor(tokenInterceptor)
        baseUrl = PublicationApiUrls.getBaseUrl(Publication.TamilMurasu())
    }.createService(PdfApiHolder::class.java)
}
