/*
 * Network model for a tag with a numeric id, a name and a feed string, each defaulted when absent
 * from the JSON.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagData (
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "name") val name: String = "",
    @Json(name = "feed") val feed: String = ""
)
