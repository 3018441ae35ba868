/*
 * Response carrying aovisitorid, a numeric code and a message; absent fields become "", 0 and ""
 * respectively.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutKeywordResponse(
    @Json(name = "aovisitorid")
    val aovisitorid: String = "",
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = ""
)
