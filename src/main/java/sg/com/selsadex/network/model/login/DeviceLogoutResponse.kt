/*
 * Response to a device logout, holding a status code, a message and untyped data.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceLogoutResponse(
    val code: Int,
    val data: Any?,
    val message: String
)
