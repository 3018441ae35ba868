/*
 * Campaign data as sent by the server, with every field nullable so missing or null keys parse;
 * note the JSON keys webviewURL and gamificationURL differ in case from the property names.
 */
package sg.com.selsadex.network.model.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi serializes this class through CampaignServerResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CampaignServerResponse(
  @Json(name = "name") val name: String?,
  @Json(name = "webviewURL") val webViewURL: String?,
  @Json(name = "height") val height: Int?,
  @Json(name = "minimumArticleThreshold") val minimumArticleThreshold: Int?,
  @Json(name = "campaignType") val campaignType: Int?,
  @Json(name = "gamificationURL") val gamificationUrl: String?,
  @Json(name = "publication") val publication: String?,
  @Json(name = "analyticsCategoryName") val analyticsCategoryName: String?
)
