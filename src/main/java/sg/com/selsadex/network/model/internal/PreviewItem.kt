package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys become empty strings. A JSON null for either key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PreviewItem(
    @Json(name = "type") val type: String = "",
    @Json(name = "url") val url: String = ""
)
