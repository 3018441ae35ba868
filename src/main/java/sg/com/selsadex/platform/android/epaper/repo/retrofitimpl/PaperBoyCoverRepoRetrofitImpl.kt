/*
 * Implements PaperBoyApi over a Retrofit service that is built once, at construction, from the
 * config, and turns every response or caught exception into an ArchivesResult or IssueBase value
 * instead of throwing. getArchives reads the raw body string and decodes EPaperResponse itself.
 * getIssueUrl receives an already decoded ReaderUrlResponse and judges success by its code field.
 * Field order matters: createApiService calls buildHttpClient, which reads and replaces
 * httpClient, so httpClient must be set first. If the service could not be built, getArchives
 * returns a MissingDataException and getIssueUrl returns a NetworkException with a null code.
 */
package sg.com.selsadex.platform.android.epaper.repo.retrofitimpl

import issues.ArchiveSuccess
import issues.ArchivesError
import issues.ArchivesResult
import issues.IssueLink
import issues.IssueUrlError
import issues.IssueBase
import issues.PaperBoyApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger
import app.cache.CacheControlInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import app.issues.PaperBoyConfig
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import sg.com.selsadex.platform.android.epaper.data.api.EPaperResponse
import sg.com.selsadex.platform.android.epaper.data.api.toIssueItems
import sg.com.selsadex.platform.android.epaper.data.readerurl.ReaderUrlResponse
import sg.com.selsadex.platform.android.epaper.data.readerurl.ResponseErrorBody
import sg.com.selsadex.platform.android.epaper.repo.DecodingException
import sg.com.selsadex.platform.android.epaper.repo.InputOutputException
import sg.com.selsadex.platform.android.epaper.repo.MissingDataException
import sg.com.selsadex.platform.android.epaper.repo.NetworkException
import java.io.IOException

class PaperBoyCoverRepoRetrofitImpl(
    private val paperBoyConfig: PaperBoyConfig,
    private val cacheInterceptor: CacheControlInterceptor,
) : PaperBoyApi {

    private var fallbackApiService: PaperBoyApiService? = null

    // Must be initialized before the API service, which builds on top of this client.
    private var httpClient: OkHttpClient = OkHttpClient()
    /**
     * Stays null when Retrofit rejects the config. Both methods then return error values without
     * making a request.
     */
    private var paperBoyApiService: PaperBoyApiService? = createApiService(paperBoyConfig)

    // ==================================    ArchiveService    ==================================

    override suspend fun getArchives(spd: String): ArchivesResult {
        return try {
            // A null service skips the whole let block and lands on the last elvis branch.
            paperBoyApiService?.getArchives(paperBoyConfig.apiKey, spd, "android")?.let { response ->
                if (response.isSuccessful) {
                    // The body is read as a string and decoded here, so decoding failures surface
                    // as the exceptions caught below.
                    response.body()?.let { responseBody ->
                        val jsonResponseString = responseBody.string()
                        // Unknown keys are ignored, as in the converter's instance, so an extra
                        // field still decodes.
                        val ePaperResponse = Json { ignoreUnknownKeys = true }.decodeFromString(
                            EPaperResponse.serializer(),
                            jsonResponseString,
                        )
                        // A parsed response without responseData is reported as missing data.
                        // Otherwise its issues are mapped through toIssueItems.
                        ePaperResponse.responseData?.let {
                            ArchiveSuccess(toIssueItems(it.issues))
                        } ?: ArchivesError(MissingDataException("ResponseData is null"))
                    } ?: ArchivesError(MissingDataException("Response body is null"))
                } else {
                    response.errorBody()?.let { errorBody ->
                        val jsonResponseString = errorBody.string()
                        // This uses the default Json, which rejects unknown keys. An error body
                        // with an extra field therefore throws SerializationException and yields
                        // the generic decoding message instead of the server's message.
                        val ePaperResponse = Json.decodeFromString(
                            EPaperResponse.serializer(),
                            jsonResponseString,
                        )
                        // The server's message is wrapped as a DecodingException, with an empty
                        // string when the message is absent.
                        ArchivesError(
                            DecodingException(
                                ePaperResponse.message ?: "",
                            ),
                        )
                    } ?: ArchivesError(MissingDataException("Error body is null"))
                }
            } ?: ArchivesError(MissingDataException("Error body is null"))
        } catch (e: SerializationException) {
            ArchivesError(DecodingException("Error when decoding JSON: ${e.message}"))
        } catch (e: IllegalArgumentException) {
            // decodeFromString can also throw IllegalArgumentException for input that does not
            // decode to an EPaperResponse.
            ArchivesError(DecodingException("Error when decoding JSON: ${e.message}"))
        } catch (e: IOException) {
            // Covers both a failed call and a failure while reading the body stream.
            ArchivesError(InputOutputException("Error when calling getArchives() API: ${e.message}"))
        }
    }

    // ==================================    ReaderUrlService    ==================================

    override suspend fun getIssueUrl(pubCode: String, pubDate: Int): IssueBase {
        return try {
            val response: ReaderUrlResponse? =
                paperBoyApiService?.getReaderUrl(paperBoyConfig.apiKey, pubCode, pubDate, "android")

            // An HTTP error status reaches the HttpException branch below. Here only the code
            // field inside the decoded body decides success.
            if (response != null && response.code == 200) {
                response.data?.issue?.let { readerUrl ->
                    val id = readerUrl.id
                    val issueUrl = readerUrl.readerUrl
                    // Both the id and the reader URL must be present. Either one being null gives
                    // the same missing-data error as a missing issue.
                    if (id != null && issueUrl != null) {
                        IssueLink(id, issueUrl)
                    } else {
                        IssueUrlError(MissingDataException("Missing data in response."))
                    }
                } ?: IssueUrlError(MissingDataException("Missing data in response."))
            } else {
                // When the service is null, the response is null too, so the message becomes
                // "Error code: null, null" and the code is null.
                IssueUrlError(
                    NetworkException(
                        "Error code: ${response?.code}, ${response?.message}",
                        response?.code,
                    ),
                )
            }
        } catch (e: SerializationException) {
            IssueUrlError(DecodingException("Error when decoding JSON: ${e.message}"))
        } catch (e: IOException) {
            IssueUrlError(InputOutputException("Error when calling getIssueUrl() API: ${e.message}"))
        } catch (e: HttpException) {
            // For 401 the message is taken from the JSON error body. For any other status
            // Retrofit's HTTP status message is used.
            if (e.code() == 401) {
                val errorMessage = e.response()?.errorBody()?.let { errorBody ->
                    try {
                        val jsonResponseString = errorBody.string()
                        val responseErrorBody = Json { ignoreUnknownKeys = true }.decodeFromString(
                            ResponseErrorBody.serializer(),
                            jsonResponseString,
                        )
                        // There are three fallbacks: a null message field, an undecodable body,
                        // and a missing error body each produce a fixed text instead of failing.
                        responseErrorBody.message ?: "No message found"
                    } catch (ex: SerializationException) {
                        "Error when decoding error body: ${ex.message}"
                    }
                } ?: "No error body found"
                IssueUrlError(NetworkException(errorMessage, e.code()))
            } else {
                IssueUrlError(NetworkException(e.message(), e.code()))
            }
        }
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException for a malformed URL or one without
     * a trailing slash. That case is logged and yields null.
     */
    private fun createApiService(config: PaperBoyConfig): PaperBoyApiService? {
        return try {
            val contentType = "application/json".toMediaType()
            // Responses decoded by the converter, such as ReaderUrlResponse, tolerate extra
            // fields.
            val json = Json { ignoreUnknownKeys = true }
            val client = buildHttpClient(config)

            Retrofit.Builder()
                .baseUrl(paperBoyConfig.baseUrl)
                .client(client)
                .addConverterFactory(json.asConverterFactory(contentType))
                .build()
                .create(PaperBoyApiService::class.java)
        } catch (e: IllegalArgumentException) {
            Logger.error("Error when initializing PaperBoyApiService: ${e.message}")
            null
        }
    }

    /**
     * Builds an OkHttpClient from the current client and the provided configuration, and keeps it
     * as the current client. The cache interceptor is only added when a cache is configured.
     *
     * @param config The PaperBoy configuration, which may include cache settings and interceptors.
     * @return Configured OkHttpClient.
     */
    private fun buildHttpClient(config: PaperBoyConfig): OkHttpClient {
        return httpClient.newBuilder().apply {
            // The new builder copies the current client's interceptors. Clearing them keeps a
            // rebuild from stacking the config interceptors a second time.
            interceptors().clear()
            config.cache?.let { cache(it) }
            config.interceptors.forEach { addInterceptor(it) }
            // The cache interceptor is added after the config ones, so it runs last among
            // application interceptors. For example, a config with interceptors a and b plus a
            // cache gives the order a, b, cacheInterceptor.
            if (config.cache != null) {
                addInterceptor(cacheInterceptor)
            }
        }.build().also { httpClient = it }
    }
}
