/*
 * Holds a campaign item's id, headline, update time, images and section. All are non-null,
 * defaulting to empty strings, 0, an empty list and a no-argument Section.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UGCCampaignData (
    @Json(name = "id")
    val id: String = "",
    @Json(name = "headline")
    val headline: String = "",
    @Json(name = "updatedTime")
    val updatedTime: Long = 0,
    @Json(name = "images")
    val images: List<Image> = listOf(),
    @Json(name = "section")
    val section: Section = Section()
)
