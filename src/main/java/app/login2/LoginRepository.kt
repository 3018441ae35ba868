package app.login2

import io.reactivex.Single
import sg.com.selsadex.network.api.LoginApiService
import sg.com.selsadex.network.model.adapters.LoginResponseAdapter
import sg.com.selsadex.network.model.login.ExtendWithPurgeRequest
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest
import sg.com.selsadex.network.model.login.OAuthLoginRequest

class LoginRepository {

    /**
     * Must be assigned before any call runs, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var apiService: LoginApiService


    fun login(loginRequest: OAuthLoginRequest): Single<LoginResponse> {
        // Mapping runs only when the Single is subscribed. The reply, whatever its status, is read
        // as the wire model and then given the defaults of the app's model.
        return apiService.oAuthLogin(loginRequest)
            .map { LoginResponseMapper(this, 0).invoke(it) as sg.com.selsadex.network.model.login.internal.LoginResponse }
            .map { LoginResponseAdapter().fromJson(it) }
    }


    /**
     * Same pipeline as login, with mapper kind 2.
     */
    fun extendSession(extendSessionRequest: OAuthExtendSessionRequest): Single<LoginResponse> {
        return apiService.oAuthExtendSession(extendSessionRequest)
            .map { LoginResponseMapper(this, 2).invoke(it) as sg.com.selsadex.network.model.login.internal.LoginResponse }
            .map { LoginResponseAdapter().fromJson(it) }
    }

    /**
     * Same pipeline as login, with mapper kind 1; authHeader is sent as the Authorization header.
     */
    fun extendWithPurge(authHeader: String?, request: ExtendWithPurgeRequest): Single<LoginResponse> =
        apiService.extendWithPurge(authHeader, request)
            .map { LoginResponseMapper(this, 1).invoke(it) as sg.com.selsadex.network.model.login.internal.LoginResponse }
            .map { LoginResponseAdapter().fromJson(it) }
}
