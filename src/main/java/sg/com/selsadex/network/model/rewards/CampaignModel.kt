/*
 * Maps the nullable server campaign into a CampaignResponse, replacing missing strings with empty
 * and missing numbers with zero.
 */
package sg.com.selsadex.network.model.rewards

fun CampaignServerResponse.toCampaignResponse() = CampaignResponse(
  name = name ?: "",
  webViewURL = webViewURL ?: "",
  height = height ?: 0,
  minimumArticleThreshold = minimumArticleThreshold ?: 0,
  campaignType = campaignType.toCampaignType(),
  gamificationUrl = gamificationUrl ?: "",
  publication = publication ?: "",
  analyticsCategoryName = analyticsCategoryName ?: ""
)

/**
 * Only 2 selects Gamification; null and every other number, including 1 and 0, fall to
 * Subscription.
 */
fun Int?.toCampaignType() = when(this) {
  2 -> CampaignType.Gamification
  else -> CampaignType.Subscription
}
