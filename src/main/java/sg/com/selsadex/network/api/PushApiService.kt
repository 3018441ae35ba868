/*
 * Declares the Retrofit calls for push tokens, topic subscriptions and per-publication
 * registration. Each call sends a PushRequest body, a publication path segment, or both, and
 * returns a Single.
 */
package sg.com.selsadex.network.api

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import sg.com.selsadex.network.model.internal.PushRequest
import sg.com.selsadex.network.model.internal.PushResponse
import sg.com.selsadex.network.model.internal.PushResponsePublication

interface PushApiService {

    @POST("push/token")
    fun registerToken(@Body pushRequest: PushRequest): Single<PushResponse>

    // A plain @DELETE may not carry a body in Retrofit
    @HTTP(method = "DELETE", path = "push/token", hasBody = true)
    fun unregisterToken(@Body pushRequest: PushRequest): Single<PushResponse>

    @POST("push/subscribe")
    fun subscribeToTopic(@Body pushRequest: PushRequest): Single<PushResponse>

    @POST("push/unsubscribe")
    fun unsubscribeToTopic(@Body pushRequest: PushRequest): Single<PushResponse>

    @POST("push/topics")
    fun getTopicsSubscribed(@Body pushRequest: PushRequest): Single<PushResponse>

    /**
     * register and unregister add the publication to the path, unlike the token and topic calls
     * above, which send only the body.
     */
    @POST("push/moe/register/{publication}")
    fun register(
        @Path("publication") publication: String,
        @Body pushRequest: PushRequest
    ): Single<PushResponse>

    @POST("push/moe/unregister/{publication}")
    fun unregister(
        @Path("publication") publication: String,
        @Body pushRequest: PushRequest
    ): Single<PushResponse>

    @GET("push/pubtopics/{publication}")
    fun getSubscriptionTopicsForPublication(
        @Path("publication") publication: String
    ): Single<PushResponsePublication>

    /**
     * Same path as updateSubscribedTopics: this POST returns a PushResponsePublication, while the
     * PUT on that path returns a PushResponse.
     */
    @POST("push/mytopics/{publication}")
    fun getSubscribedTopics(
        @Path("publication") publication: String,
        @Body pushRequest: PushRequest
    ): Single<PushResponsePublication>

    @PUT("push/mytopics/{publication}")
    fun updateSubscribedTopics(
        @Path("publication") publication: String,
        @Body pushRequest: PushRequest
    ): Single<PushResponse>
}
