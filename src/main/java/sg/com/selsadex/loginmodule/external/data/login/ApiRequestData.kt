/*
 * Holds the endpoints, the query and header maps and a flat credential map for login, logout and
 * device-check calls, and builds request objects from that map. Each generate method reads fixed
 * keys from loginCredentials and fills any missing key with an empty string. Each validity check
 * needs the credential keys to match a required list exactly. removeLoginKeys trims the map to the
 * four keys that isLogoutCredentialsValid expects. replaceLogoutKeys merges in new values and may
 * add keys that break that exact match.
 */
package sg.com.selsadex.loginmodule.external.data.login

import androidx.annotation.Keep

import sg.com.selsadex.network.model.login.LoginRequest
import sg.com.selsadex.network.model.login.VerifyPurchaseRequest

/**
 * @param loginEndpoint login endpoint
 * @param logoutEndpoint logout endpoint
 * @param queryMap if data is in the query
 * @param headerMap if data is in the HEADER query.
 */
@Keep
data class ApiRequestData(
    var loginEndpoint: String = "",
    var logoutEndpoint: String = "",
    var loginType: String = "PASSWORD",
    var checkDevicesEndPoint: String = "",
    var queryMap: HashMap<String, String> = hashMapOf(),
    var headerMap: HashMap<String, String> = hashMapOf(),
    var loginCredentials: HashMap<String, String> = hashMapOf(),
) {

    /*
    * Validate all the keys of the class
    * @param [loginFields] - the actual API key values from loginCredentials
    * @param [defaultFields] - the required keys.
    *        This field will be checked against loginFields parameter.
    * */
    private fun validateApiCredentials(
        loginFields: HashMap<String, String>,
        defaultFields: ArrayList<String>
    ): Boolean {
        // Sizes must match first, so one extra or missing key fails at once. With distinct
        // required keys, the map's keys must therefore equal the required set exactly. When both
        // are empty the loop never runs and the result is false.
        if (loginFields.size == defaultFields.size) {
            // Check if loginFields contains every default request field keys.
            for (i in defaultFields.indices) {
                if (loginFields.containsKey(defaultFields[i])) {
                    // Because both sizes are equal, reaching i = size - 1 means every earlier key
                    // was found. With two keys, for example, true is returned at i = 1.
                    if (i == loginFields.size - 1) {
                        return true
                    }
                    continue
                } else {
                    // One missing key ends the search and falls through to false.
                    break
                }
            }
        }
        return false
    }

    fun generateLoginRequest(): LoginRequest {
        // Missing keys become empty strings instead of failing, so isLoginCredentialsValid is what
        // tells whether every field is present.
        return LoginRequest(
            appName = loginCredentials.getOrElse("appname") {""},
            appVersion = loginCredentials.getOrElse("appversion") {""},
            deviceCode = loginCredentials.getOrElse("devicecode") {""},
            deviceId = loginCredentials.getOrElse("deviceid") {""},
            deviceName = loginCredentials.getOrElse("devicename") {""},
            osName = loginCredentials.getOrElse("osname") {""},
            osVersion = loginCredentials.getOrElse("osversion") {""},
            password = loginCredentials.getOrElse("password") {""},
            serviceCode = loginCredentials.getOrElse("servicecode") {""},
            username = loginCredentials.getOrElse("username") {""},
            token = loginCredentials.getOrElse("token") {""},
        )
    }

    fun generateVerifyRequest(): VerifyPurchaseRequest {
        // Lookups are case-sensitive. packageName, purchaseToken and subscriptionId must be stored
        // in that camel case, while every other key here is lower case.
        return VerifyPurchaseRequest(
            deviceId = loginCredentials.getOrElse("deviceid") { "" },
            packageName = loginCredentials.getOrElse("packageName") { "" },
            purchaseToken = loginCredentials.getOrElse("purchaseToken") { "" },
            serviceCode = loginCredentials.getOrElse("servicecode") { "" },
            subscriptionId = loginCredentials.getOrElse("subscriptionId") { "" },
            appName = loginCredentials.getOrElse("appname") { "" },
            appVersion = loginCredentials.getOrElse("appversion") { "" },
            deviceCode = loginCredentials.getOrElse("devicecode") { "" },
            deviceName = loginCredentials.getOrElse("devicename") { "" },
            osName = loginCredentials.getOrElse("osname") { "" },
            osVersion = loginCredentials.getOrElse("osversion") { "" },
            username = loginCredentials.getOrElse("username") { "" },
            token = loginCredentials.getOrElse("token") { "" }
        )
    }

    fun getServiceCode(): String {
        // Gives an empty string when no servicecode is stored.
        return loginCredentials.getOrElse("servicecode") { "" }
    }

    fun isEmpty(): Boolean {
        // Looks only at the credentials, and the endpoints, queryMap and headerMap do not count.
        return loginCredentials.isEmpty()
    }

    fun isCheckDevicesCredentialsValid(
        requiredKeys: ArrayList<String> = arrayListOf(
            "servicecode",
            "username",
        )
    ): Boolean {
        // True only when the credentials hold exactly servicecode and username and an endpoint is
        // set. A map that still holds a password, for example, fails.
        return (validateApiCredentials(loginCredentials, requiredKeys) && checkDevicesEndPoint.isNotEmpty())
    }

    fun isLoginCredentialsValid(
        requiredLoginKeys: ArrayList<String> = arrayListOf(
            "servicecode",
            "devicecode",
            "username",
            "password",
            "deviceid",
            "devicename",
            "osname",
            "osversion",
            "appname",
            "appversion",
            "token",
        )
    ): Boolean {
        // With 11 credentials the full list must match. An unknown key in place of token then
        // gives false, with no retry.
        return if (loginCredentials.size == requiredLoginKeys.size) {
            validateApiCredentials(loginCredentials, requiredLoginKeys)
        } else {
            if (requiredLoginKeys.contains("token")) {
                // This mutates the list passed in, so a caller's own list loses token, while the
                // default list is built anew on each call. For example, 10 credentials without
                // token give size 10, token is dropped, and the remaining 10 keys are matched.
                requiredLoginKeys.remove("token")
                validateApiCredentials(loginCredentials, requiredLoginKeys)
            } else
                false
        }
    }

    fun isLogoutCredentialsValid(
        requiredLogoutKeys: ArrayList<String> = arrayListOf(
            "servicecode",
            "devicecode",
            "deviceid",
            "username",
        )
    ): Boolean {
        // Needs exactly servicecode, devicecode, deviceid and username plus a logout endpoint.
        // removeLoginKeys leaves this shape when all four keys were present.
        return (validateApiCredentials(loginCredentials, requiredLogoutKeys) && logoutEndpoint.isNotEmpty())
    }

    /**
     * Retains only devicecode, deviceid, servicecode and username in [loginCredentials].
     */
    fun removeLoginKeys() {
        // Retaining on the keys view removes entries from the map itself, which drops password,
        // token, OS and app fields.
        loginCredentials.keys.retainAll(
            arrayListOf(
                "servicecode",
                "devicecode",
                "deviceid",
                "username",
            )
        )
    }

    /**
     * Replaces [queryMap], [logoutEndpoint] and [headerMap] and adds to [loginCredentials]
     * whichever of these fields of [newRequestData] are not empty.
     * @param newRequestData the new fields.
     */
    fun replaceLogoutKeys(newRequestData: ApiRequestData) {
        if (newRequestData.queryMap.isNotEmpty()) {
            // Assignment makes both objects share the same map, so later changes through either
            // one are seen by both; the same holds for headerMap below.
            queryMap = newRequestData.queryMap
        }

        if (newRequestData.loginCredentials.isNotEmpty()) {
            // New values are merged in, not replaced: a matching key is overwritten and old keys
            // stay. Extra keys here can make the exact-size checks return false.
            loginCredentials.putAll(newRequestData.loginCredentials)
        }

        if (newRequestData.logoutEndpoint.isNotEmpty()) {
            logoutEndpoint = newRequestData.logoutEndpoint
        }

        if (newRequestData.headerMap.isNotEmpty()) {
            headerMap = newRequestData.headerMap
        }
    }
}
