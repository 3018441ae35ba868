/*
 * JSON model with six string fields read under matching keys. Only clickableText and title are
 * nullable, and every field defaults to an empty string except type, which defaults to
 * CampaignType.TEXT.value.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sg.com.selsadex.platformdata.models.cards.CampaignType

@JsonClass(generateAdapter = true)
data class UGCCampaign(
    @Json(name = "clickableText")
    val clickableText: String? = "",
    @Json(name = "mailId")
    val mailId: String = "",
    @Json(name = "mailTitle")
    val mailTitle: String = "",
    @Json(name = "mailBody")
    val mailBody: String = "",
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "type")
    val type: String = CampaignType.TEXT.value
)
