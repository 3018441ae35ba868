/*
 * Holds a device-check reply: a required integer code and message, plus an optional list of device
 * sessions.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthCheckDeviceResponse(
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val data: List<OAuthCheckDeviceData>?,
    @Json(name = "message")
    val message: String
)
