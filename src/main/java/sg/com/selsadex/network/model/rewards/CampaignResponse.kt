/*
 * Campaign settings with every field filled in, as produced by toCampaignResponse.
 */
package sg.com.selsadex.network.model.rewards

data class CampaignResponse(
  val name: String,
  val webViewURL: String,
  val height: Int,
  val minimumArticleThreshold: Int,
  val campaignType: CampaignType,
  val gamificationUrl: String,
  val publication: String,
  val analyticsCategoryName: String
)
