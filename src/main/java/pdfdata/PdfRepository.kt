package pdfdata

import app.network3.PublicationApiUrls
import app.pdf.PdfApiHolder
import network.client.ApiClientBuilder
import okhttp3.Interceptor
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageSection
import sg.com.selsadex.dalvovik.models.PublicationPaper
import sg.com.selsadex.network.model.FileData
import sg.com.selsadex.network.model.PdfResponse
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

    /** The last edition answers, by publication and date, read again when the API cannot be reached. */
    private val cachedResponses = HashMap<String, PdfResponse>()

    /** Maps the cached edition answers to papers. */
    val pageMapper: PdfRepository get() = this

    fun cachePdfResponse(response: PdfResponse, publication: Publication, date: String): PdfResponse {
        cachedResponses[cacheKey(publication.pubName, date)] = response
        return response
    }

    fun cachedPdfResponse(publication: String, date: String): PdfResponse? = cachedResponses[cacheKey(publication, date)]

    /** The papers of an edition answer, each page carrying its publication and date. */
    fun handlePdfResponse(response: PdfResponse, publication: Publication, date: String): List<PublicationPaper> =
        response.data.map { bundle ->
            PublicationPaper(
                publication = publication.pubName,
                date = bundle.date.ifEmpty { date },
                interactiveData = bundle.interactiveData?.toData(),
                classifiedXmlData = bundle.classifiedXmlData?.toData(),
                listSection = bundle.listPdf.map { section ->
                    PageSection(section.displayName, section.name, section.listPdf.map { page ->
                        PageData(
                            pageName = page.pageName,
                            publication = publication.pubName,
                            date = bundle.date.ifEmpty { date },
                            pageData = page.pageData?.toData(),
                            thumbnailData = page.thumbnailData?.toData(),
                            coverImage = page.coverImage?.toData(),
                        )
                    })
                },
            )
        }

    private fun FileData.toData() = Data(filename, url, checksum)

    private fun cacheKey(publication: String, date: String) = "$publication/$date"
}
