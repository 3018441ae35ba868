package tracking

import com.sph.rewardsmodule.model.CampaignPage
import sg.com.selsadex.platformdata.models.network.ArticleDetail

/** Tracks clicks on a rewards campaign, for the article that is read (app.analytics.CampaignAnalyticsTracker). */
interface ArticleReadTracker {
    fun setArticle(article: ArticleDetail?)

    fun trackClick(campaignPage: CampaignPage)
}
