/*
 * OkHttp interceptor that sends requests with the stored JWT as a Bearer header and reacts to 401
 * answers by parsing their error body. An expired token is renewed synchronously, by purchase
 * verification for the IAP login type or by session extension otherwise, and the request is then
 * retried once with the new token. Other errors are reported through jwtHelper callbacks and the
 * 401 is returned. proceedUnauthenticated decides what happens to requests that cannot carry a
 * token, so subclasses can change only that step.
 */
package jwtauth

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import app.login2.LoginRepository
import app.network3.LoginApiUtil
import io.reactivex.Single
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.ResponseParser
import timber.log.Timber
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse
import sg.com.selsadex.network.util.NetworkUtil.LoginErrorType

/*
 * Adds the JWT "Authorization: Bearer" header and renews the token
 * when the server answers 401 because it has expired.
 */

abstract class JwtAuthInterceptor(
    val jwtHelper: LoginDataSourceContract
) : Interceptor {

    /**
     * By default the request is sent without an Authorization header; MissingJwtInterceptor throws
     * here instead.
     */
    open fun proceedUnauthenticated(chain: Interceptor.Chain, request: Request) : Response {
        return chain.proceed(request)
    }

    /**
     * Renews the token by calling verifyPurchase and blocking the current thread on the result,
     * and an error from that call propagates out of intercept. If the answer carries a non-empty
     * token, the answer is saved and the request retried; otherwise the original response is
     * returned.
     */
    fun retryWithToken(chain: Interceptor.Chain, response: Response) : Response
    {
        val loginApi: LoginRepository = jwtHelper.getLoginApi()
        val verifyPurchaseRequest: VerifyPurchaseRequest = jwtHelper.getVerifyPurchaseRequest()
        val verifyPurchaseSingle: Single<retrofit2.Response<VerifyPurchaseResponse>> =
            loginApi.apiService.verifyPurchase(verifyPurchaseRequest)
        val verifyPurchasesResponse = verifyPurchaseSingle
            .map { ResponseParser.parseResponse(it, VerifyPurchaseResponse::class.java) as VerifyPurchaseResponse }
            .blockingGet()
        var currentResponse = response
        if(verifyPurchasesResponse.data != null && verifyPurchasesResponse.data!!.token.isNotEmpty())
        {
            val token:String = verifyPurchasesResponse.data!!.token

            jwtHelper.saveVerifyPurchaseResponse(verifyPurchasesResponse)
            // chain.request() is the request as this interceptor received it, so header() sets the
            // new Bearer token in place of any existing value rather than adding a second one.
            val newRequestBuilder: Request.Builder = chain.request().newBuilder().header("Authorization", "Bearer $token")
            val newRequest: Request = OkHttp3Instrumentation.build(newRequestBuilder)
            // The 401 body is closed before the second proceed so its connection is released. The
            // caller only sees the retried response.
            response.body?.close()
            currentResponse = chain.proceed(newRequest)
        }

        return currentResponse
    }

    /**
     * Renews the token with the refresh token and retries once. On failure it reports the reason
     * through jwtHelper and returns the 401.
     */
    fun refreshSession(chain: Interceptor.Chain, response: Response) : Response {
        Timber.d("Executing refresh login")

        val refreshLoginRequest: OAuthExtendSessionRequest = jwtHelper.getExtendSessionRequest()
        // With no refresh token no call is made, and LoginResponse.default goes through the same
        // checks as a server reply.
        val refreshLoginResponse: LoginResponse  =
            if(refreshLoginRequest.refreshToken.isNotEmpty())
            {
                jwtHelper.getLoginApi().extendSession(refreshLoginRequest).blockingGet()
            }
            else
            {
                LoginResponse.default
            }

        var currentResponse = response
        // Code 424, a missing data object or an empty token all count as failure, and the error
        // type then picks at most one callback.
        if(refreshLoginResponse.code==424 || refreshLoginResponse.data == null || refreshLoginResponse.data!!.token.isEmpty())
        {
            if (LoginErrorType.QUOTA_EXCEEDED==LoginApiUtil.getErrorType(refreshLoginResponse)) {
                jwtHelper.onQuotaExceeded()
            } else if (LoginErrorType.REFRESH_TOKEN_EXPIRED==LoginApiUtil.getErrorType(refreshLoginResponse)) {
                jwtHelper.requireLogin()
            }
            else
            {
                // Error types with ordinal 0, 2 or 3 also require a new login. For any other type,
                // the missing-credentials callback runs only if the refresh token or the JWT is
                // empty; otherwise nothing is reported.
                when(LoginApiUtil.getErrorType(refreshLoginResponse).ordinal)
                {
                    0, 2, 3 ->
                    {
                        jwtHelper.requireLogin()
                    }

                    else -> {
                        if (jwtHelper.getExtendSessionRequest().refreshToken.isEmpty() ||
                            jwtHelper.getJwtToken().isEmpty())
                        {
                            jwtHelper.onMissingCredentials()
                        }
                    }
                }
            }
        }
        else
        {
            val refreshJwtToken = refreshLoginResponse.data!!.token
            Timber.d("Saving new token")
            jwtHelper.saveLoginResponse(refreshLoginResponse)
            val newRequestBuilder: Request.Builder = chain.request().newBuilder().header("Authorization", "Bearer $refreshJwtToken")
            val newRequest: Request = OkHttp3Instrumentation.build(newRequestBuilder)
            response.body?.close()

            currentResponse = chain.proceed(newRequest)
        }
        return currentResponse
    }

    /**
     * Synchronized on the instance, so concurrent calls pass through one at a time, including the
     * blocking renewal. A burst of 401s therefore renews one after another, not in parallel.
     */
    @Synchronized
    override fun intercept(chain : Interceptor.Chain): Response {
        var request = chain.request()
        // Without a token, or when logged out outside of a session extension, the request goes out unchanged.
        val jwtToken:String = jwtHelper.getJwtToken()

        val loginType:String = jwtHelper.getLoginType()

        if((!jwtHelper.isLoggedIn() && !request.url.toString().contains("extendsession")) ||
            jwtToken.isEmpty())
        {
            return proceedUnauthenticated(chain,request)
        }

        Timber.d("Inserting tokens")
        val newRequestBuilder: Request.Builder = request.newBuilder().addHeader("Authorization", "Bearer "+ jwtToken)
        val newRequest: Request = OkHttp3Instrumentation.build(newRequestBuilder)
        var response:Response = chain.proceed(newRequest)
        Timber.d("Handling response")
        if (response.code == 401) {

            var isRetry:Boolean = false
            try
            {
                // Only a TOKEN_EXPIRED error type leads to a renewal and retry.
                if (LoginErrorType.TOKEN_EXPIRED==LoginApiUtil.getErrorType(LoginApiUtil.parseLoginResponse(response)))
                {
                    isRetry = true
                }
            }
            catch (e: Exception){
                // An unreadable body is not treated as an expired token
            }

            return if (isRetry) {
                // The login type picks the renewal path: "IAP" verifies the purchase, and any
                // other value extends the session.
                if (loginType == "IAP") {
                    retryWithToken(chain, response)
                } else {
                    refreshSession(chain, response)
                }
            }
            else
            {
                isRetry = false
                    try
                    {

                        // The body is parsed again for each check, and each parse sits in its own
                        // try, so a failure just leaves that flag false.
                        val loginResponse:LoginResponse = LoginApiUtil.parseLoginResponse(response)

                        when(LoginApiUtil.getErrorType(loginResponse).ordinal) {
                            0, 2, 3 -> isRetry = true
                            else -> {}
                        }
                    }
                    catch (e: Exception){
                    }

                // The checks run in order and at most one callback fires: ordinal 0, 2 or 3
                // requires login, then QUOTA_EXCEEDED, then INVALID_SESSION. Any other error
                // leaves the 401 unreported.
                if (isRetry)
                {
                    jwtHelper.requireLogin()
                }
                else
                {
                    var isQuotaExceeded = false
                    try {
                        if (LoginErrorType.QUOTA_EXCEEDED == LoginApiUtil.getErrorType(LoginApiUtil.parseLoginResponse(response)))
                        {
                            isQuotaExceeded = true
                        }
                    }
                    catch (e: Exception) {
                    }
                    if (isQuotaExceeded)
                    {
                        jwtHelper.onQuotaExceeded()
                    }
                    else
                    {
                        var isInvalidSession = false
                        try
                        {
                            if (LoginErrorType.INVALID_SESSION == LoginApiUtil.getErrorType(LoginApiUtil.parseLoginResponse(response)))
                            {
                                isInvalidSession = true
                            }
                        }
                        catch (e: Exception) {
                        }
                        if (isInvalidSession)
                        {
                            jwtHelper.onInvalidSession()
                        }
                    }
                }
                // The original 401 goes back to the caller in all these cases, without a retry.
                response
            }
        } else {
            Timber.d("Returning response")
        }

        return response
    }
}
