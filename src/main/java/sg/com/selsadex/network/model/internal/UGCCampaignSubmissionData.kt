/*
 * Holds one UGCCampaignSubmissionData payload: id and title, a background image, a list of
 * UGCCampaign entries, and optional description, image, subtitle and URL fields.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl

@JsonClass(
    generateAdapter = true
)
/**
 * Every parameter has a default, so an instance can be built when keys are missing. For the
 * nullable fields, a JSON null that is present overrides the empty-string or object default.
 */
data class UGCCampaignSubmissionData(
    @field:Json(
        name = "id"
    )
    val id: String = "",
    @field:Json(
        name = "backgroundUrl"
    )
    val backgroundUrl: BackgroundImageUrl? = BackgroundImageUrl(),
    @field:Json(
        name = "campaigns"
    )
    val campaigns: List<UGCCampaign> = emptyList(),
    @field:Json(
        name = "description"
    )
    val description: String? = "",
    @field:Json(
        name = "image"
    )
    val image: Image? = null,
    @field:Json(
        name = "privacyUrl"
    )
    val privacyUrl: String? = "",
    @field:Json(
        name = "subtitle"
    )
    val subtitle: String? = "",
    @field:Json(
        name = "termsUrl"
    )
    val termsUrl: String? = "",
    @field:Json(
        name = "title"
    )
    val title: String = "",
)
