/*
 * Holds a linked item's id, url and provider strings, each defaulting to an empty string when the
 * JSON omits its key.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLinkDetail(
    @Json(name = "id") val id: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "provider") val provider: String = "",
)
