/*
 * Names a video section and its playlist id; each defaults to an empty string when absent.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSection(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "playlistId")
    val playlistId: String = "",
)
