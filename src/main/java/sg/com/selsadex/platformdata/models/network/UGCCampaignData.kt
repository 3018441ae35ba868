/*
 * Holds one campaign entry that Moshi reads from JSON keys of the same names; every property has a
 * default, so a missing key yields an empty or zero value.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UGCCampaignData(
    @field:Json(name = "id") val id: String = "",
    @field:Json(name = "headline") val headline: String = "",
    @field:Json(name = "updatedTime") val updatedTime: Long = 0,
    @field:Json(name = "images") val images: List<Image> = emptyList(),
    @field:Json(name = "section") val section: Section = Section(),
)
