/*
 * Moshi model of one cover entry. Absent keys fall back to empty strings or null files, and the
 * JSON key thumbnail fills thumbnailData.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoverData(
    @field:Json(name = "date") val date: String = "",
    @field:Json(name = "pageName") val pageName: String = "",
    @field:Json(name = "thumbnail") val thumbnailData: FileData? = null,
    @field:Json(name = "coverImage") val coverImage: FileData? = null,
    @field:Json(name = "masterZip") val masterZip: FileData? = null,
)
