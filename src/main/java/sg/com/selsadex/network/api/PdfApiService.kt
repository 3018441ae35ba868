/*
 * Declares three Retrofit GETs for e-paper data. Page details and a master zip are addressed by
 * publication and date in the path, and cover data is picked by the pubs query value.
 */
package sg.com.selsadex.network.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import sg.com.selsadex.network.model.CoverResponse
import sg.com.selsadex.network.model.MasterZipResponse
import sg.com.selsadex.network.model.PdfResponse

interface PdfApiService {

    @GET("epaper/detail/{publication}/{date}")
    fun getPdfDataByDate(
        @Path("publication") publication: String,
        @Path("date") date: String
    ): Single<PdfResponse>

    /**
     * The parameter is named publication but is sent as the pubs query value.
     */
    @GET("epaper/cover")
    fun getCoverData(
        @Query("pubs") publication: String
    ): Single<CoverResponse>

    @GET("epaper/zip/{publication}/{date}")
    fun getMasterZipByDate(
        @Path("publication") publication: String,
        @Path("date") date: String
    ): Single<MasterZipResponse>

}
