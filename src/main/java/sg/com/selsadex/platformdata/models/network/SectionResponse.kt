/*
 * Holds a section reply, made of a numeric code, a message and the sections under the JSON key
 * data; each field has a default.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionResponse (
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "data")
    val listSection: List<Section> = emptyList()
)
