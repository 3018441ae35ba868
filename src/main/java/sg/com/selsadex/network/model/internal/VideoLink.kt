/*
 * Holds a link's type and its VideoLinkDetail, each defaulting to empty when the JSON omits it.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoLink(
    @Json(name = "type") val type: String = "",
    @Json(name = "detail") val detail: VideoLinkDetail = VideoLinkDetail()
)
