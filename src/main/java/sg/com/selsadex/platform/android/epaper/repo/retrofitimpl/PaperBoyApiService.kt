/*
 * Declares Retrofit GET endpoints under epaper/cue. Each one sends the API key in the x-api-key
 * header and a platform query parameter, and because they are suspend functions they must be
 * called from a coroutine.
 */
package sg.com.selsadex.platform.android.epaper.repo.retrofitimpl

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import sg.com.selsadex.platform.android.epaper.data.archives.FetchArchivesFromMultiPubsResponse
import sg.com.selsadex.platform.android.epaper.data.readerurl.ReaderUrlResponse

/**
 * Interface for paperboy retrofit service
 */
internal interface PaperBoyApiService {

    /**
     * Returns the raw Response, so the caller checks the status and decodes the body itself.
     */
    @GET("epaper/cue/archive/{pub}")
    suspend fun getArchives(
        @Header("x-api-key") apiKey: String,
        @Path("pub") pub: String,
        @Query("platform") platform: String
    ): Response<ResponseBody>

    /**
     * The body is decoded straight into the model, so a non-2xx status makes Retrofit throw
     * HttpException instead of returning.
     */
    @GET("epaper/cue/archives")
    suspend fun getArchivesFromMultiPubs(
        @Header("x-api-key") apiKey: String,
        @Query("pubs") pubs: String,
        @Query("platform") platform: String
    ): FetchArchivesFromMultiPubsResponse

    @GET("epaper/cue/reader/{pub}/{id}")
    suspend fun getReaderUrl(
        @Header("x-api-key") apiKey: String,
        @Path("pub") pub: String,
        @Path("id") id: Int, // object id
        @Query("platform") platform: String
    ): ReaderUrlResponse
}
