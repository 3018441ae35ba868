/*
 * Posts a form-encoded body whose only field is grant_type to oauth2/token, and parses the reply
 * as a TokenResponse.
 */
package sg.com.selsadex.network.api

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import sg.com.selsadex.network.model.TokenResponse

interface PdfTokenApiService {

    @FormUrlEncoded
    @POST("oauth2/token")
    fun getTokenResponse(
        @Field("grant_type") content: String
    ): Single<TokenResponse>

}
