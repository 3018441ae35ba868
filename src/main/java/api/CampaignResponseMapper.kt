package api

import io.reactivex.functions.Function
import sg.com.selsadex.network.model.internal.DataResponse
import sg.com.selsadex.network.model.rewards.CampaignResponse
import sg.com.selsadex.network.model.rewards.CampaignServerResponse
import sg.com.selsadex.network.model.rewards.toCampaignResponse

/** The rewards service's campaign answer as the app's campaign (nulls made empty). */
class CampaignResponseMapper(val kind: Int) : Function<DataResponse<CampaignServerResponse>, CampaignResponse> {
    override fun apply(response: DataResponse<CampaignServerResponse>): CampaignResponse = response.data.toCampaignResponse()
}
