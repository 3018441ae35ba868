/*
 * Mutable data class holding a UGC campaign submission's display texts, image, privacy and terms
 * links, and its campaigns.
 */
package sg.com.selsadex.platformdata.models.cards

import sg.com.selsadex.platformdata.models.network.BackgroundImageUrl

/**
 * Every property has a default, so it can be built with no arguments: strings start empty and
 * campaigns empty.
 */
data class UGCCampaignSubmissionData(
    var id: String = "",
    var backgroundUrl: BackgroundImageUrl = BackgroundImageUrl(),
    var title: String = "",
    var subtitle: String = "",
    var description: String = "",
    var privacyUrl: String = "",
    var tncUrl: String = "",
    var imageUrl: String = "",
    var campaigns: List<UGCCampaign> = emptyList()
)
