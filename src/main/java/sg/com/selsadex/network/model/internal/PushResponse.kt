/*
 * Holds a push reply: JSON "code" maps to status, and fields missing from the JSON take the
 * defaults shown.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushResponse(
    @Json(name = "code")
    val status: Int = 0,
    @Json(name = "message")
    val message: String? = "",
    @Json(name = "data")
    val data: Topics? = Topics()
)
