/*
 * Persists a login session as key-value preferences, with values filled from login,
 * purchase-verification and logout responses and read back through typed getters. Login request
 * data is serialized to JSON under SESSION_DATA, with the username and password encrypted by
 * credentialCipher before writing and decrypted after parsing. The user type is derived from
 * USER_TYPE, except when purchase token, token and login type together mark an in-app purchase
 * user. Clear and remove methods blank individual keys rather than deleting them, so the getters
 * then see "" exactly as if the key had never been written.
 */
package sg.com.selsadex.loginmodule.data.impl

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import app.network3.AesStringCipher
import io.reactivex.internal.functions.ValueHolder
import securestorage.EncryptedPreferences
import storage.StorageProvider
import purchase.InAppPurchaseData
import sg.com.selsadex.loginmodule.external.data.OAuthProviderType
import sg.com.selsadex.loginmodule.external.data.toOAuthProviderType
import sg.com.selsadex.loginmodule.external.data.SubscriberType
import sg.com.selsadex.loginmodule.external.data.UserSession
import sg.com.selsadex.loginmodule.external.data.login.ApiRequestData
import sg.com.selsadex.network.model.login.LoginData
import sg.com.selsadex.network.model.login.LoginResponse
import sg.com.selsadex.network.model.login.LogoutResponse
import sg.com.selsadex.network.model.login.VerifyPurchaseData
import sg.com.selsadex.network.model.login.VerifyPurchaseResponse
import sg.com.selsadex.platformdata.enums.UserType

/**
 * Every value lives in preferences under a "sg.com.selsadex.loginmodule." key, and getters return "",
 * false/true or NON when a key was never written. All three lateinit properties must be assigned
 * before any method runs, or access throws UninitializedPropertyAccessException.
 */
abstract class AbstractUserSession : UserSession {

    /**
     * Backing store for every key below; getSubscriberType also casts it to EncryptedPreferences,
     * so any other StorageProvider makes that getter throw ClassCastException.
     */
    lateinit var preferences: StorageProvider
    /**
     * Used both ways for SESSION_DATA: fromJson parses it on read, and its value, cast to Gson,
     * serializes it in saveSession, so both must handle the same ApiRequestData format.
     */
    lateinit var sessionConverter: ValueHolder
    /**
     * Encrypts the username and password in saveSession and decrypts them in the getters that
     * parse SESSION_DATA; only those two credential entries pass through it.
     */
    lateinit var credentialCipher: AesStringCipher

    /**
     * Blanks the user type and stored request data but leaves the token and purchase keys, so
     * getUserType can still return PAID through its in-app purchase branch afterwards.
     */
    final override fun clearSession() {
        preferences.putString("sg.com.selsadex.loginmodule.USER_TYPE", "")
        preferences.putString("sg.com.selsadex.loginmodule.SESSION_DATA", "")
    }

    final override fun clearToken() {
        preferences.putString("sg.com.selsadex.loginmodule.JWT_RESPONSE", "")
    }

    final override fun getContactKey(): String {
        return preferences.getString("sg.com.selsadex.loginmodule.CONTACT_KEY", "")
    }

    final override fun getEmailAddress(): String {
        return preferences.getString("sg.com.selsadex.loginmodule.EMAIL_ADDRESS", "")
    }

    /**
     * Builds the value from the three PURCHASE_* keys in token, name, id order; each is "" if
     * setInAppPurchaseData never ran.
     */
    final override fun getInAppPurchaseData(): InAppPurchaseData {
        return InAppPurchaseData(
            preferences.getString("sg.com.selsadex.loginmodule.PURCHASE_TOKEN", ""),
            preferences.getString("sg.com.selsadex.loginmodule.PURCHASE_NAME", ""),
            preferences.getString("sg.com.selsadex.loginmodule.PURCHASE_ID", "")
        )
    }

    final override fun getLoginType(): String {
        return preferences.getString("sg.com.selsadex.loginmodule.LOGIN_TYPE", "")
    }

    final override fun getMySphId(): String {
        return preferences.getString("sg.com.selsadex.loginmodule.MYSPH_ID", "")
    }

    /**
     * Parses the whole stored session on each call; a missing password entry is decrypted as "".
     */
    final override fun getPassword(): String {
        val json = preferences.getString("sg.com.selsadex.loginmodule.SESSION_DATA", "")
        val requestData = sessionConverter.fromJson(json)

        return credentialCipher.decrypt(requestData.loginCredentials["password"] ?: "")
    }

    /**
     * Each call parses a fresh object, so replacing the encrypted credentials with plain text in
     * place never touches the stored JSON.
     */
    final override fun getRequestData(): ApiRequestData {
        val json = preferences.getString("sg.com.selsadex.loginmodule.SESSION_DATA", "")
        val requestData = sessionConverter.fromJson(json)
        val username = credentialCipher.decrypt(requestData.loginCredentials["username"] ?: "")
        val password = credentialCipher.decrypt(requestData.loginCredentials["password"] ?: "")
        requestData.loginCredentials["username"] = username
        requestData.loginCredentials["password"] = password
        return requestData
    }

    final override fun getServiceFlags(): String {
        return preferences.getString("sg.com.selsadex.loginmodule.SERVICE_FLAGS", "")
    }

    /**
     * Reads the integer straight from the underlying shared preferences, falling back to NON's
     * integer value when nothing was saved.
     */
    final override fun getSubscriberType(): SubscriberType {
        val defaultSubscriberType = SubscriberType.NON.toInt()
        return SubscriberType.toType(
            (preferences as EncryptedPreferences).sharedPreferences.getInt(
                "sg.com.selsadex.loginmodule.SUBSCRIBER_TYPE",
                defaultSubscriberType
            )
        )
    }

    final override fun getToken(): String {
        return preferences.getString("sg.com.selsadex.loginmodule.JWT_RESPONSE", "")
    }

    final override fun getUserRestorePurchaseClick(): Boolean {
        return preferences.getBoolean("sg.com.selsadex.loginmodule.RESTORE_PURCHASE_CLICK", false)
    }

    /**
     * Example: token "a", purchase token "b" and login type "INAPPPURCHASE" give PAID whatever
     * USER_TYPE holds; with an empty purchase token, USER_TYPE "reg_nonsub" gives REGISTERED and
     * "" gives LOGGED_OUT.
     */
    final override fun getUserType(): UserType {
        // User will have InApp and jwt login type assume as PAID user
        if (preferences.getString("sg.com.selsadex.loginmodule.PURCHASE_TOKEN", "").length > 0 &&
            preferences.getString("sg.com.selsadex.loginmodule.JWT_RESPONSE", "").length > 0 &&
            preferences.getString("sg.com.selsadex.loginmodule.LOGIN_TYPE", "") == "INAPPPURCHASE"
        ) {
            return UserType.PAID
        }
        // Only the listed codes are recognised; any other string, including a different case,
        // falls to LOGGED_OUT.
        return when (preferences.getString("sg.com.selsadex.loginmodule.USER_TYPE", "")) {
            "st_lite" -> UserType.LITE
            "st_premium" -> UserType.PAID
            "zb_premium" -> UserType.PAID
            "bt_premium" -> UserType.PAID
            "bh_premium" -> UserType.PAID
            "tm_premium" -> UserType.PAID
            "reg_nonsub" -> UserType.REGISTERED
            else -> UserType.LOGGED_OUT
        }
    }

    /**
     * Open, unlike most members, so a subclass override also changes isGoogleUser. The value comes
     * from the encrypted credentials in SESSION_DATA, not from the USERNAME key written by the
     * response handlers.
     */
    override fun getUsername(): String {
        val json = preferences.getString("sg.com.selsadex.loginmodule.SESSION_DATA", "")
        val requestData = sessionConverter.fromJson(json)
        return credentialCipher.decrypt(requestData.loginCredentials["username"] ?: "")
    }

    final override fun getVisitorCategory(): String {
        return preferences.getString("sg.com.selsadex.loginmodule.VISITOR_CATEGORY", "")
    }

    final override fun getVisitorId(): String {
        return preferences.getString("sg.com.selsadex.loginmodule.VISITOR_ID", "")
    }

    /**
     * Defaults to true, so an import is reported as required until setImportRequired(false) is
     * stored.
     */
    final override fun importRequired(): Boolean {
        return preferences.getBoolean("sg.com.selsadex.loginmodule.IMPORT_PREVIOUS", true)
    }

    /**
     * Blanks only USER_TYPE, so isValid stays true and saveUserType will accept a new value.
     */
    final override fun invalidateUserSession() {
        preferences.putString("sg.com.selsadex.loginmodule.USER_TYPE", "")
    }

    /**
     * Defaults to true until saveFirstTimeLogin stores a value.
     */
    final override fun isFirstTimeLogin(): Boolean {
        return preferences.getBoolean("sg.com.selsadex.loginmodule.IS_FIRST_TIME", true)
    }

    final override fun isGoogleUser(): Boolean {
        return getUsername() == "Google Play subscriber"
    }

    /**
     * Reads OAUTH_PROVIDER_TYPE, which saveLoginResponseWithJwtToken fills; any conversion result
     * other than Google, Facebook or Apple gives false.
     */
    final override fun isSocialLogin(): Boolean {
        val oAuthProviderType = preferences.getString("sg.com.selsadex.loginmodule.OAUTH_PROVIDER_TYPE", "").toOAuthProviderType()
        return oAuthProviderType == OAuthProviderType.Google ||
            oAuthProviderType == OAuthProviderType.Facebook ||
            oAuthProviderType == OAuthProviderType.Apple
    }

    /**
     * Defaults to true, so a fresh install reads as logged out until setUserLogout(false) is
     * stored.
     */
    final override fun isUserLogout(): Boolean {
        return preferences.getBoolean("sg.com.selsadex.loginmodule.LOG_OUT", true)
    }

    /**
     * Checks only that serialized data exists, not that it parses or holds credentials;
     * isValidRequestData covers that.
     */
    final override fun isValid(): Boolean {
        return preferences.getString("sg.com.selsadex.loginmodule.SESSION_DATA", "").length > 0
    }

    /**
     * Validity is decided by ApiRequestData itself on the stored, still encrypted credentials.
     */
    final override fun isValidRequestData(): Boolean {
        val json = preferences.getString("sg.com.selsadex.loginmodule.SESSION_DATA", "")
        val requestData = sessionConverter.fromJson(json)
        return requestData.isLoginCredentialsValid()
    }

    /**
     * Acts only on code 200; a null or other code leaves everything in place. The token, user type
     * and SESSION_DATA are not cleared here, so clearToken and clearSession must be called as
     * well.
     */
    final override fun removeLoginResponseWithJwtToken(logoutResponse: LogoutResponse) {
        val statusCode: Int? = logoutResponse.code
        statusCode?.let {
            if (it == 200) {
                preferences.putString("sg.com.selsadex.loginmodule.VISITOR_ID", "")
                preferences.putString("sg.com.selsadex.loginmodule.VISITOR_CATEGORY", "")
                preferences.putString("sg.com.selsadex.loginmodule.SERVICE_FLAGS", "")
                preferences.putString("sg.com.selsadex.loginmodule.EMAIL_ADDRESS", "")
                preferences.putString("sg.com.selsadex.loginmodule.MYSPH_ID", "")
                preferences.putString("sg.com.selsadex.loginmodule.CONTACT_KEY", "")
                preferences.putString("sg.com.selsadex.loginmodule.PURCHASE_TOKEN", "")
                preferences.putString("sg.com.selsadex.loginmodule.SESSION_ID", "")
                preferences.putString("sg.com.selsadex.loginmodule.USERNAME", "")
                preferences.putString("sg.com.selsadex.loginmodule.OAUTH_PROVIDER_TYPE", "")
            }
        }
    }

    /**
     * Runs whatever the response holds, including null, blanking the purchase keys and
     * PROVIDER_TYPE written by the purchase flow.
     */
    final override fun removeVerifyPurchaseResponseWithJwtToken(response: VerifyPurchaseResponse?) {
        preferences.putString("sg.com.selsadex.loginmodule.VISITOR_CATEGORY", "")
        preferences.putString("sg.com.selsadex.loginmodule.SERVICE_FLAGS", "")
        preferences.putString("sg.com.selsadex.loginmodule.PROVIDER_TYPE", "")
        preferences.putString("sg.com.selsadex.loginmodule.PURCHASE_TOKEN", "")
        preferences.putString("sg.com.selsadex.loginmodule.PURCHASE_NAME", "")
        preferences.putString("sg.com.selsadex.loginmodule.PURCHASE_ID", "")
    }

    final override fun saveFirstTimeLogin(firstTimeLogin: Boolean) {
        preferences.putBoolean("sg.com.selsadex.loginmodule.IS_FIRST_TIME", firstTimeLogin)
    }

    /**
     * Open for subclasses. Writes nothing unless code is 200 and data is non-null, then overwrites
     * USER_TYPE unconditionally, unlike saveUserType.
     */
    override fun saveLoginResponseWithJwtToken(loginResponse: LoginResponse) {
        val statusCode: Int? = loginResponse.code
        statusCode?.let {
            if (it == 200) {
                val loginData: LoginData? = loginResponse.data
                loginData?.let {
                    val visitorId = it.aoVisitorId
                    preferences.putString("sg.com.selsadex.loginmodule.VISITOR_ID", visitorId)
                    preferences.putString("sg.com.selsadex.loginmodule.JWT_RESPONSE", it.token)
                    preferences.putString("sg.com.selsadex.loginmodule.USER_TYPE", it.userType)
                    preferences.putString("sg.com.selsadex.loginmodule.VISITOR_CATEGORY", it.visitorCategory)
                    preferences.putString("sg.com.selsadex.loginmodule.SERVICE_FLAGS", it.serviceflags)
                    preferences.putString("sg.com.selsadex.loginmodule.EMAIL_ADDRESS", it.emailAddress)
                    preferences.putString("sg.com.selsadex.loginmodule.MYSPH_ID", it.mySphId)
                    preferences.putString("sg.com.selsadex.loginmodule.CONTACT_KEY", it.contactKey)
                    preferences.putString("sg.com.selsadex.loginmodule.SESSION_ID", it.sessionId)
                    preferences.putString("sg.com.selsadex.loginmodule.USERNAME", it.username)
                    preferences.putString("sg.com.selsadex.loginmodule.OAUTH_PROVIDER_TYPE", it.providerType)
                    // putInt takes the value first and the key second.
                    preferences.putInt(it.subscriberType, "sg.com.selsadex.loginmodule.SUBSCRIBER_TYPE")
                }
            }
        }
    }

    /**
     * Copies the three maps into new HashMaps so that encrypting the credentials does not change
     * the caller's map.
     */
    final override fun saveSession(requestData: ApiRequestData) {
        val newRequestData = ApiRequestData(
            requestData.loginEndpoint,
            requestData.logoutEndpoint,
            requestData.loginType,
            requestData.checkDevicesEndPoint,
            HashMap(requestData.queryMap),
            HashMap(requestData.headerMap),
            HashMap(requestData.loginCredentials)
        )
        // Credentials are stored encrypted in the serialized session
        val username = credentialCipher.encrypt(newRequestData.loginCredentials["username"] ?: "")
        // A missing entry is encrypted as "", so reading it back yields "" rather than null.
        val password = credentialCipher.encrypt(newRequestData.loginCredentials["password"] ?: "")
        newRequestData.loginCredentials["username"] = username
        newRequestData.loginCredentials["password"] = password
        val gson = sessionConverter.value as Gson
        val json = GsonInstrumentation.toJson(gson, newRequestData)
        preferences.putString("sg.com.selsadex.loginmodule.SESSION_DATA", json)
    }

    /**
     * First writer wins: with USER_TYPE "st_lite" stored, saveUserType("st_premium") does nothing
     * until clearSession or invalidateUserSession blanks the key.
     */
    final override fun saveUserType(userType: String) {
        if (preferences.getString("sg.com.selsadex.loginmodule.USER_TYPE", "").isEmpty()) {
            preferences.putString("sg.com.selsadex.loginmodule.USER_TYPE", userType)
        }
    }

    /**
     * Only on code 200 with non-null data; it blanks the username, email and MySPH id of any
     * earlier login and sets the token that getUserType's in-app purchase branch checks.
     */
    final override fun saveVerifyPurchaseResponseWithJwtToken(verifyPurchaseResponse: VerifyPurchaseResponse) {
        val statusCode: Int? = verifyPurchaseResponse.code
        statusCode?.let {
            if (it == 200) {
                val inAppPurchaseData: VerifyPurchaseData? = verifyPurchaseResponse.data
                inAppPurchaseData?.let {
                    preferences.putString("sg.com.selsadex.loginmodule.USERNAME", "")
                    preferences.putString("sg.com.selsadex.loginmodule.EMAIL_ADDRESS", "")
                    preferences.putString("sg.com.selsadex.loginmodule.MYSPH_ID", "")
                    preferences.putString("sg.com.selsadex.loginmodule.JWT_RESPONSE", it.token)
                    preferences.putString("sg.com.selsadex.loginmodule.VISITOR_CATEGORY", it.visitorCategory)
                    preferences.putString("sg.com.selsadex.loginmodule.SERVICE_FLAGS", it.serviceFlags)
                    // Written to PROVIDER_TYPE, not the OAUTH_PROVIDER_TYPE key that isSocialLogin
                    // reads.
                    preferences.putString("sg.com.selsadex.loginmodule.PROVIDER_TYPE", it.providerType)
                    preferences.putInt(it.subscriberType, "sg.com.selsadex.loginmodule.SUBSCRIBER_TYPE")

                }
            }
        }
    }

    final override fun setImportRequired(required: Boolean) {
        preferences.putBoolean("sg.com.selsadex.loginmodule.IMPORT_PREVIOUS", required)
    }

    /**
     * A non-empty purchase token here, with a token and login type "INAPPPURCHASE", makes
     * getUserType return PAID.
     */
    final override fun setInAppPurchaseData(inAppPurchaseData: InAppPurchaseData) {
        preferences.putString("sg.com.selsadex.loginmodule.PURCHASE_TOKEN", inAppPurchaseData.purchaseToken)
        preferences.putString("sg.com.selsadex.loginmodule.PURCHASE_ID", inAppPurchaseData.purchaseId)
        preferences.putString("sg.com.selsadex.loginmodule.PURCHASE_NAME", inAppPurchaseData.purchaseName)
    }

    /**
     * The value "INAPPPURCHASE" is the one getUserType compares against.
     */
    final override fun setLoginType(loginType: String) {
        preferences.putString("sg.com.selsadex.loginmodule.LOGIN_TYPE", loginType)
    }

    final override fun setUserLogout(isLogout: Boolean) {
        preferences.putBoolean("sg.com.selsadex.loginmodule.LOG_OUT", isLogout)
    }

    final override fun setUserRestorePurchaseClick(restorePurchaseClick: Boolean) {
        preferences.putBoolean("sg.com.selsadex.loginmodule.RESTORE_PURCHASE_CLICK", restorePurchaseClick)
    }
}
