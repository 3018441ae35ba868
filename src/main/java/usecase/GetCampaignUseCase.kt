package usecase

import app.campaign.CampaignCache

/** Reads the rewards campaigns stored per page: its repository's data source is the campaign cache. */
class GetCampaignUseCase(val repository: Repository) {
    class Repository(val dataSource: CampaignCache)
}
