/*
 * Declares two Retrofit calls: a paged campaign lookup per publication and a POST that reports
 * article reading. Both replies are parsed inside the DataResponse wrapper.
 */
package sg.com.selsadex.network.api

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import sg.com.selsadex.network.model.internal.DataResponse
import sg.com.selsadex.network.model.rewards.CampaignServerResponse
import sg.com.selsadex.network.model.rewards.TrackUserReadingArticleRequest
import sg.com.selsadex.network.model.rewards.TrackUserReadingArticleServerResponse

interface RewardsApiService {

    @GET("rewards/campaign/{publication}")
    fun getCampaign(
        @Path("publication") publication: String,
        @Query("page") page: String
    ): Single<DataResponse<CampaignServerResponse>>

    /**
     * The reply is a list inside DataResponse, so one request can return several entries.
     */
    @POST("rewards/ralph/dailycount")
    fun trackUserReadingArticle(
        @Body request: TrackUserReadingArticleRequest
    ): Single<DataResponse<List<TrackUserReadingArticleServerResponse>>>
}
