/*
 * Pairs a campaign response with a Long time, which savedAt and response expose again.
 */
package rewards.campaign

import sg.com.selsadex.network.model.rewards.CampaignResponse

data class CampaignResponseLocal(
    val time: Long,
    val data: CampaignResponse
) {
    val savedAt: Long get() = time
    val response: CampaignResponse get() = data
}
