/*
 * Declares the contract for a logged-in user's stored state: tokens, identity fields, login type,
 * logout, first-login and import flags, user and subscriber type, and in-app purchase data. It
 * exchanges ApiRequestData through saveSession and getRequestData. It also takes verify-purchase,
 * login and logout responses to save or remove the data that carries their JWT tokens. Only the
 * refresh-token pair has default bodies, and every other member is left to the implementing class.
 */
package sg.com.selsadex.loginmodule.external.data

import purchase.InAppPurchaseData

import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.LogoutResponse
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse
import sg.com.selsadex.platformdata.enums.UserType

/***
 * This class contains the important data for every successful login
 */
interface UserSession {

    fun getToken(): String

    fun getEmailAddress(): String

    fun getPassword(): String

    fun getUsername(): String

    fun getSessionId(): String

    fun getMySphId(): String

    fun getServiceFlags(): String

    fun getVisitorCategory(): String

    fun getVisitorId(): String

    fun getContactKey(): String

    fun getRequestData(): ApiRequestData

    fun getLoginType(): String

    fun setLoginType(loginType: String)

    fun isValid(): Boolean

    fun isSocialLogin(): Boolean

    fun isUserLogout(): Boolean

    fun setUserLogout(logout: Boolean)

    fun saveSession(requestData: ApiRequestData)

    fun invalidateUserSession()

    fun isValidRequestData(): Boolean

    fun saveVerifyPurchaseResponseWithJwtToken(loginResponse: VerifyPurchaseResponse)

    fun saveLoginResponseWithJwtToken(loginResponse: LoginResponse)

    /**
     * The null default lets callers invoke this without a response object.
     */
    fun removeVerifyPurchaseResponseWithJwtToken(loginResponse: VerifyPurchaseResponse? = null)

    fun removeLoginResponseWithJwtToken(loginResponse: LogoutResponse)

    /**
     * By default this does nothing and getRefreshToken returns an empty string, so an
     * implementation that overrides neither keeps no refresh token.
     */
    fun saveRefreshToken(refreshToken: String) {}

    fun getRefreshToken(): String {
        return ""
    }

    fun setImportRequired(required: Boolean)

    fun importRequired(): Boolean

    fun isGoogleUser(): Boolean

    fun isFirstTimeLogin(): Boolean

    fun saveFirstTimeLogin(isFirstTime: Boolean)

    /**
     * An empty string is the argument when the caller supplies no type.
     */
    fun saveUserType(userType: String = "")

    fun getUserType(): UserType

    fun getSubscriberType(): SubscriberType

    fun clearSession()

    fun clearToken()

    fun getUserRestorePurchaseClick(): Boolean

    fun setUserRestorePurchaseClick(restorePurchaseClick: Boolean)

    fun getInAppPurchaseData(): InAppPurchaseData

    fun setInAppPurchaseData(inAppPurchaseData: InAppPurchaseData)
}
