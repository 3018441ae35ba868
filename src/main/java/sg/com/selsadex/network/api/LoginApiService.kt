/*
 * Declares the Retrofit calls for login, logout, session extension, device checks, token
 * validation and purchase verification, each returning a Single. Every method wraps its body in
 * Response, so HTTP error statuses arrive as values the caller must check rather than as errors.
 * Fixed headers come from the @Headers annotation on each method.
 */
package sg.com.selsadex.network.api

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import sg.com.selsadex.network.model.login.CheckDeviceResponse
import sg.com.selsadex.network.model.login.DeviceLogoutRequest
import sg.com.selsadex.network.model.login.DeviceLogoutResponse
import sg.com.selsadex.network.model.login.ExtendWithPurgeRequest
import sg.com.selsadex.network.model.login.LogoutRequest
import sg.com.selsadex.network.model.login.LogoutResponse
import sg.com.selsadex.network.model.login.OAuthCheckDeviceResponse
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest
import sg.com.selsadex.network.model.login.OAuthLoginRequest
import sg.com.selsadex.network.model.login.ValidateTokenResponse
import sg.com.selsadex.network.model.login.VerifyPurchaseRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse
import sg.com.selsadex.network.model.login.internal.LoginResponse

interface LoginApiService {

    /**
     * logout and logoutDevice post to the same path with different request and response types;
     * only logout also sets a Content-Type header.
     */
    @POST("auth/my-sph/logout")
    @Headers(
        "Content-Type: application/json",
        "accept: application/json"
    )
    fun logout(@Body logoutRequest: LogoutRequest): Single<Response<LogoutResponse>>

    @POST("auth/my-sph/logout")
    @Headers("accept: application/json")
    fun logoutDevice(@Body deviceLogoutRequest: DeviceLogoutRequest): Single<Response<DeviceLogoutResponse>>

    /**
     * Takes no arguments, so the request carries only the accept header declared here.
     */
    @GET("auth/my-sph/check-device")
    @Headers("accept: application/json")
    fun checkDevices(): Single<Response<CheckDeviceResponse>>

    /**
     * The oauth calls live under oauth/mysph, while the logout and device calls above use
     * auth/my-sph. Login and both session extension calls parse a LoginResponse.
     */
    @POST("oauth/mysph/login")
    @Headers("Content-Type: application/json")
    fun oAuthLogin(@Body loginRequest: OAuthLoginRequest): Single<Response<LoginResponse>>

    @POST("oauth/mysph/logout")
    @Headers("Content-Type: application/json")
    fun oAuthLogout(@Body logoutRequest: LogoutRequest): Single<Response<LogoutResponse>>

    @POST("oauth/mysph/extendsession")
    @Headers("Content-Type: application/json")
    fun oAuthExtendSession(@Body extendSessionRequest: OAuthExtendSessionRequest): Single<Response<LoginResponse>>

    /**
     * The only call with a per-request header: authHeader fills Authorization, and a null value
     * leaves the header out.
     */
    @POST("oauth/mysph/extendwithpurge")
    @Headers("Content-Type: application/json")
    fun extendWithPurge(@Header("Authorization") authHeader: String?, @Body extendWithPurgeRequest: ExtendWithPurgeRequest): Single<Response<LoginResponse>>

    @GET("oauth/mysph/checkdevice")
    @Headers("Content-Type: application/json")
    fun oAuthCheckDevice(): Single<Response<OAuthCheckDeviceResponse>>

    @GET("jwt/validate")
    @Headers("accept: application/json")
    fun validateJwtToken(): Single<Response<ValidateTokenResponse>>

    @POST("swg/verifyinappandroid")
    @Headers("Content-Type: application/json")
    fun verifyPurchase(@Body verifyRequest: VerifyPurchaseRequest): Single<Response<VerifyPurchaseResponse>>

}
