/*
 * Describes a campaign submission payload that Moshi maps by JSON key names. Every property has a
 * default, so absent keys become empty strings, an empty list, a fresh BackgroundImageUrl or a
 * null image; the nullable string fields also accept explicit nulls.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UGCCampaignSubmissionData(
    @field:Json(name = "id") val id: String = "",
    @field:Json(name = "backgroundUrl") val backgroundUrl: BackgroundImageUrl = BackgroundImageUrl(),
    @field:Json(name = "campaigns") val campaigns: List<UGCCampaign> = emptyList(),
    @field:Json(name = "description") val description: String? = "",
    @field:Json(name = "image") val image: Image? = null,
    @field:Json(name = "privacyUrl") val privacyUrl: String? = "",
    @field:Json(name = "subtitle") val subtitle: String? = "",
    @field:Json(name = "termsUrl") val termsUrl: String? = "",
    @field:Json(name = "title") val title: String = "",
)
