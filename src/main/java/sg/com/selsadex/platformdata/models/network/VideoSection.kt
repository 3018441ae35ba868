/*
 * Names a section and its playlist id; each string is empty when its JSON key is missing.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSection(
    @field:Json(name = "name")
    val name: String = "",
    @field:Json(name = "playlistId")
    val playlistId: String = ""
)
