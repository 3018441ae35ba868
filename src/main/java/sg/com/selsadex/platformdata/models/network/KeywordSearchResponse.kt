/*
 * Wraps an integer code and a message around a KeywordSearchDetail under data; each field falls
 * back to its default when missing.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordSearchResponse(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "data")
    val data: KeywordSearchDetail = KeywordSearchDetail()
)
