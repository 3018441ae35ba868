/*
 * Describes one device session as four strings, each defaulting to empty when not supplied.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthCheckDeviceData(
    val connectedOn: String = "",
    val deviceId: String = "",
    val deviceName: String = "",
    val sessionId: String = ""
)
