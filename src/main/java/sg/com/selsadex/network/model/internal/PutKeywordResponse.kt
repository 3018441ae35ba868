/*
 * Moshi-mapped response holding aovisitorid, code and message; absent fields take empty-string or
 * zero defaults.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutKeywordResponse (
    @Json(name = "aovisitorid") val aovisitorid: String? = "",
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String? = ""

)
