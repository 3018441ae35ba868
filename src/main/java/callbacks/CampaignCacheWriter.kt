package callbacks

import com.sph.rewardsmodule.model.CampaignPage
import io.reactivex.functions.Function
import rewards.campaign2.CampaignDataSource
import sg.com.selsadex.network.model.rewards.CampaignResponse

/** Stores a campaign fetched from the service (with the time it was fetched) and hands it on. */
class CampaignCacheWriter(private val dataSource: CampaignDataSource, private val page: CampaignPage) : Function<CampaignResponse, CampaignResponse> {
    override fun apply(campaign: CampaignResponse): CampaignResponse {
        dataSource.campaignPrefs.saveCampaign(page, campaign)
        return campaign
    }
}
