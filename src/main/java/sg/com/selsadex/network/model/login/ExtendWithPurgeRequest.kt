/*
 * Models a JSON object of seven defaulted strings plus a list of PurgeSession for Moshi. The
 * refresh token uses a JSON key that differs from its property name, and sessions has no default,
 * so it must always be supplied.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtendWithPurgeRequest(
    @Json(name = "appName")
    val appName: String = "",
    @Json(name = "appVersion")
    val appVersion: String = "",
    @Json(name = "deviceCode")
    val deviceCode: String = "",
    @Json(name = "deviceName")
    val deviceName: String = "",
    @Json(name = "osName")
    val osName: String = "",
    @Json(name = "osVersion")
    val osVersion: String = "",
    @Json(name = "MySPHRefreshToken")
    val refreshToken: String = "",
    @Json(name = "sessions")
    val sessions: List<PurgeSession>
)
