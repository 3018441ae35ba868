/*
 * Request body for logout. Every property has a default, so a deserialized object may omit any of
 * them, and revokeToken is true unless the JSON gives a value.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutRequest(
    @Json(name = "deviceId") val deviceId: String = "",
    @Json(name = "revokeToken") val revokeToken: Boolean = true,
    @Json(name = "sessionId") val sessionId: String = "",
)
