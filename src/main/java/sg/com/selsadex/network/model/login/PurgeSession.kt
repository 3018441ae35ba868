/*
 * Holds a device ID and a session ID, each defaulting to an empty string, for JSON mapping.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurgeSession(
    @Json(name = "deviceId")
    val deviceId: String = "",
    @Json(name = "sessionId")
    val sessionId: String = ""
)
