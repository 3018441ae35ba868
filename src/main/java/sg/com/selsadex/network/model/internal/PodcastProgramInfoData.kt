/*
 * Holds a podcast program's details as parsed from JSON by Moshi, with every field nullable so
 * that a missing or null key leaves that property null.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PodcastProgramInfoData(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "modifiedAtUtc") val modifiedAtUtc: String?,
    @Json(name = "shareUrl") val shareUrl: String?
)
