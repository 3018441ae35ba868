package app.login2

import io.reactivex.Single
import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.MediaHelper
import sg.com.selsadex.network.api.LoginApiService
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest
import sg.com.selsadex.network.model.login.OAuthLoginRequest
import sg.com.selsadex.network.model.login.internal.LoginResponse

class LoginRepository {

    /**
     * Both fields must be assigned before login or extendSession runs, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var apiService: LoginApiService
    lateinit var owner: MediaHelper


    fun login(loginRequest: OAuthLoginRequest): Single<LoginResponse> {
        // Mapping runs only when the Single is subscribed.
        val response = apiService.oAuthLogin(loginRequest)
            .map { LoginResponseMapper(this, 0).invoke(it) as LoginResponse }
            .map {
                // A non-empty errors list turns a parsed response into an error on the Single,
                // coded from the first error and carrying the full list.
                if (it.errors != null && it.errors.isNotEmpty()) {
                    throw ApiRequestException.from(
                        it.errors[0].code,
                        it.errors
                    )
                }
                it
            }
        return response
    }


    /**
     * Same pipeline as login, with mapper kind 2.
     */
    fun extendSession(extendSessionRequest: OAuthExtendSessionRequest): Single<LoginResponse> {
        val response = apiService.oAuthExtendSession(extendSessionRequest)
            .map { LoginResponseMapper(this, 2).invoke(it) as LoginResponse }
            .map {
                if (it.errors != null && it.errors.isNotEmpty()) {
                    throw ApiRequestException.from(
                        it.errors[0].code,
                        it.errors
                    )
                }
                it
            }
        return response
    }
}
