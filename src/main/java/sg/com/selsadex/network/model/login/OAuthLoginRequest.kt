/*
 * Holds the app, device and OS details plus the OAuth authorization code and redirect URI used to
 * log in, as a value that maps to JSON and can be parcelled.
 */
package sg.com.selsadex.network.model.login

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to an empty string, so an instance can be built even when only some values
 * are known.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class OAuthLoginRequest(
    @Json(name = "appName") val appName: String = "",
    @Json(name = "appVersion") val appVersion: String = "",
    @Json(name = "authCode") val authCode: String = "",
    @Json(name = "deviceCode") val deviceCode: String = "",
    @Json(name = "deviceId") val deviceId: String = "",
    @Json(name = "deviceName") val deviceName: String = "",
    @Json(name = "osName") val osName: String = "",
    @Json(name = "osVersion") val osVersion: String = "",
    @Json(name = "serviceCode") val serviceCode: String = "",
    @Json(name = "redirectUri") val redirectUri: String = ""
) : Parcelable {

/**
 * Builds the extend-session request from the same app, device and OS fields, leaving out authCode
 * and redirectUri and adding the given refresh token.
 */
fun makeOAuthExtendSessionRequest(refreshToken: String) = OAuthExtendSessionRequest(
    appName = appName,
    appVersion = appVersion,
    deviceCode = deviceCode,
    deviceId = deviceId,
    deviceName = deviceName,
    refreshToken = refreshToken,
    osName = osName,
    osVersion = osVersion,
    serviceCode = serviceCode
)

}
