package jwtauth

import app.login2.LoginRepository
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.OAuthExtendSessionRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse

/**
 * What JwtAuthInterceptor needs from the login session: the token and login type, the requests
 * that renew the token, where to store a renewed one, and what to do when renewal fails.
 */
interface LoginDataSourceContract {
    fun getLoginApi(): LoginRepository
    fun getJwtToken(): String
    fun getLoginType(): String
    fun isLoggedIn(): Boolean
    fun getVerifyPurchaseRequest(): VerifyPurchaseRequest
    fun saveVerifyPurchaseResponse(response: VerifyPurchaseResponse)
    fun getExtendSessionRequest(): OAuthExtendSessionRequest
    fun saveLoginResponse(response: LoginResponse)

    /** The refresh token has expired or the session is gone: the user has to log in again. */
    fun requireLogin()

    /** The account is signed in on more devices than its quota allows. */
    fun onQuotaExceeded()

    /** There is no refresh token or JWT to renew with. */
    fun onMissingCredentials()

    /** The server no longer knows this session. */
    fun onInvalidSession()
}
