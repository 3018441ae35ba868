/*
 * Holds a logout reply with an optional code and data and a required message; successDefault
 * builds a new instance with code 200 each time it is read.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogoutResponse(
    @Json(name = "code")
    val code: Int?,
    @Json(name = "data")
    val data: List<LogoutData>?,
    @Json(name = "message")
    val message: String
) {
    companion object {
        val successDefault: LogoutResponse
            get() = LogoutResponse(200, null, "")
    }
}
