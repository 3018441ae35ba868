/*
 * Holds a link target's id, url and provider, each defaulting to an empty string when missing from
 * the JSON.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLinkDetail(
    @Json(name = "id") val id: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "provider") val provider: String = "",
)
