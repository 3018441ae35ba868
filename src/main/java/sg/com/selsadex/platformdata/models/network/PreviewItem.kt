/*
 * Holds a video's preview entry, a type and URL that Moshi reads from JSON.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing type or url field keeps its empty-string default.
 */
@JsonClass(generateAdapter = true)
data class PreviewItem(
    @Json(name = "type")
    val type: String = "",
    @Json(name = "url")
    val url: String = ""
)
