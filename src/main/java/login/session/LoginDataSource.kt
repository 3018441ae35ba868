package login.session

import android.content.SharedPreferences
import app.login2.LoginRepository
import jwtauth.JwtHeaderInterceptor
import network.client.ApiClientBuilder
import sg.com.selsadex.loginmodule.LoginManager
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse
import jwtauth.LoginDataSourceContract

/**
 * Default contract implementation that delegates session state to LoginManager. Subclasses
 * override the hooks that are empty or minimal here.
 */
open class LoginDataSource(
    val loginManager: LoginManager,
    val getApiKeyUseCase: ApiKeyProvider,
    val sharedPreferences: SharedPreferences,
) : LoginDataSourceContract {
    /**
     * Returns [VerifyPurchaseRequest]
     */
    override fun getVerifyPurchaseRequest(): VerifyPurchaseRequest {
        return loginManager.session.getRequestData().generateVerifyRequest()
    }

    /**
     * Returns nothing, clears the session from loginManager
     */
    override fun onInvalidSession() {
        loginManager.logoutUser()
    }

    /**
     * Clears session on error
     */
    override fun onMissingCredentials() {
        // Here an error clears the session the same way as an explicit clear or expiry. Subclasses
        // can make these differ.
        loginManager.logoutUser()
    }

    /**
     * Empty implementation
     */
    override fun onQuotaExceeded() {
    }

    /**
     * Returns [LoginRepository] which is created by apiClient
     */
    override fun getLoginApi(): LoginRepository {
        // Each call builds a new client and service. Nothing is cached between calls.
        val apiClientBuilder = ApiClientBuilder()
        apiClientBuilder.setApiKeyProvider(getApiKeyUseCase)
        apiClientBuilder.publicationNameToPublication("TM")
        // The JWT header interceptor reads from the same preferences given to this source.
        apiClientBuilder.addInterceptor(JwtHeaderInterceptor(sharedPreferences))
        return apiClientBuilder.createService(LoginRepository::class.java)
    }

    /**
     * Returns a [String] Token from login manager
     */
    override fun getJwtToken(): String {
        // The result can be null when the session holds no token.
        return loginManager.session.getToken()
    }

    /**
     * Sets response to login manager
     *
     * @param response The verifyPurchaseResponse response.
     */
    override fun saveVerifyPurchaseResponse(response: VerifyPurchaseResponse) {
        loginManager.session.saveVerifyPurchaseResponseWithJwtToken(response)
    }

    /**
     * Sets response to login manager
     *
     * @param response The loginResponse response.
     */
    override fun saveLoginResponse(response: LoginResponse) {
        loginManager.session.saveLoginResponseWithJwtToken(response)
    }

    /**
     * Returns if login manager is valid
     */
    override fun isLoggedIn(): Boolean {
        return loginManager.isLoggedIn()
    }

    /**
     * Returns user name
     */
    override fun getLoginType(): String {
        return loginManager.getLoginFlow()
    }

    /**
     * Returns a request with only default arguments. BiometricLoginDataSource overrides this with
     * device and token fields.
     */
    override fun getExtendSessionRequest(): OAuthExtendSessionRequest {
        // Basic implementation, should be overlayed
        return OAuthExtendSessionRequest()
    }

    /**
     * Override to provide the implementation to clear session in case of expire
     */
    override fun requireLogin() {
        // Basic implementation, should be overlayed
        loginManager.logoutUser()
    }
}
