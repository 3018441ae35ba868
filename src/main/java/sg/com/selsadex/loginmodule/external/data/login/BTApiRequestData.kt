/*
 * Gson model for the login, logout and device-check endpoints, plus the query, header and
 * credential maps sent with them. Each field reads its one-letter JSON key or its full name as an
 * alternate key. Every property has a default, so absent keys leave an empty string or map.
 */
package sg.com.selsadex.loginmodule.external.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its fields intact under code shrinking, so Gson's reflective mapping still
 * finds them.
 */
@Keep
data class BTApiRequestData(
    @SerializedName(value = "a", alternate = ["loginEndpoint"])
    var loginEndpoint: String = "",
    @SerializedName(value = "b", alternate = ["logoutEndpoint"])
    var logoutEndpoint: String = "",
    @SerializedName(value = "c", alternate = ["checkDevicesEndPoint"])
    var checkDevicesEndPoint: String = "",
    @SerializedName(value = "d", alternate = ["queryMap"])
    var queryMap: HashMap<String, String> = HashMap(),
    @SerializedName(value = "e", alternate = ["headerMap"])
    var headerMap: HashMap<String, String> = HashMap(),
    @SerializedName(value = "f", alternate = ["loginCredentials"])
    var loginCredentials: HashMap<String, String> = HashMap()
)
