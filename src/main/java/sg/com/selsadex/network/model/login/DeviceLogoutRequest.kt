/*
 * Request body holding the device id to log out, which defaults to empty.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceLogoutRequest(
    @Json(name = "deviceId")
    val deviceId: String = ""
)
