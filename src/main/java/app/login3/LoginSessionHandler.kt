/*
 * Implements the login data source over a LoginSessionStore. It reads and stores the login and
 * purchase responses and the JWT, and it builds the login API client. It clears the session when
 * credentials are missing, when the session is invalid or when login is required. The
 * missing-credentials and require-login paths also set the biometric worker's permission to
 * USER_NOT_ALLOWED.
 */
package app.login3

import android.app.Application
import android.content.SharedPreferences
import jwtauth.JwtHeaderInterceptor
import jwtauth.LoginDataSourceContract
import app.login2.LoginRepository
import network.client.ApiClientBuilder
import app.support.SessionCleaner
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import sg.com.selsadex.loginmodule.data.impl.LegacyBiometricImpl
import sg.com.selsadex.loginmodule.data.impl.LoginSessionStore
import sg.com.selsadex.loginmodule.external.data.BiometricWorker
import sg.com.selsadex.network.interceptors.ApiKeyProvider
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.VerifyPurchaseRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse

abstract class LoginSessionHandler(
    private val loginSession: LoginSessionStore,
    private val authInterceptor: ApiKeyProvider,
    application: Application,
    biometricImpl: LegacyBiometricImpl
) : LoginDataSourceContract, KoinComponent {

    private val biometricWorker: BiometricWorker? = biometricImpl

    override fun getVerifyPurchaseRequest(): VerifyPurchaseRequest =
        loginSession.getRequestData().generateVerifyRequest()


    override fun onMissingCredentials() {
        SessionCleaner.clear(loginSession)
        biometricWorker?.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
    }

    override fun onInvalidSession() {
        SessionCleaner.clear(loginSession)
    }

    override fun getLoginApi(): LoginRepository {
        val clientBuilder = ApiClientBuilder()
        clientBuilder.setApiKeyProvider(authInterceptor)
        // The JWT interceptor takes its SharedPreferences from this component's Koin scope when it
        // is a scope component, and from the root scope otherwise. A subclass with its own scope
        // therefore supplies its own preferences.
        clientBuilder.addInterceptor(
            JwtHeaderInterceptor(
                (if (this is KoinScopeComponent) this.scope else getKoin().scopeRegistry.rootScope)
                    .get<SharedPreferences>()
            )
        )
        return clientBuilder.createService(LoginRepository::class.java)
    }

    override fun getJwtToken(): String = loginSession.getToken()

    override fun saveVerifyPurchaseResponse(response: VerifyPurchaseResponse) {
        loginSession.saveVerifyPurchaseResponseWithJwtToken(response)
    }

    override fun saveLoginResponse(response: LoginResponse) {
        // Only a code-200 response that has data listing a service with code "bt" and an empty
        // userType is rewritten, with userType set to "bt_premium". Every other response is stored
        // unchanged.
        val finalResponse =
            if (response.code == 200 && response.data != null && response.data.services.any { it.serviceCode == "bt" }) {
                if (response.data.userType.isEmpty()) {
                    response.copy(
                        data = response.data.copy(
                            userType = "bt_premium"
                        )
                    )
                } else {
                    response
                }
            } else {
                response
            }

        loginSession.saveLoginResponseWithJwtToken(finalResponse)
    }

    override fun isLoggedIn(): Boolean = !loginSession.isUserLogout()

    /**
     * For example, a non-empty purchase token with login type "INAPPPURCHASE" gives "IAP". An
     * empty token gives "LOGIN" whatever the stored type is.
     */
    override fun getLoginType(): String =
        if (loginSession.getInAppPurchaseData().purchaseToken.length > 0 &&
            loginSession.getLoginType() == "INAPPPURCHASE"
        ) "IAP" else "LOGIN"

    override fun requireLogin() {
        biometricWorker?.permissions = BiometricWorker.STATUS.USER_NOT_ALLOWED
        SessionCleaner.clear(loginSession)
    }

}
