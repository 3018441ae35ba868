/*
 * Sends click events for campaign pages to analytics. setArticle stores the current article, and
 * trackClick reads it later. trackClick builds a data object, fills in the click category and
 * action, and hands it to the inherited trackCustomAction. The category comes from
 * resolveCategoryName, which reads the campaign responses from the use case's data source.
 */
package app.analytics

import com.sph.rewardsmodule.model.CampaignPage
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import tracking.ArticleReadTracker
import usecase.GetCampaignUseCase

class CampaignAnalyticsTracker(
    @JvmField val campaignUseCase: GetCampaignUseCase,
    @JvmField val analyticHelper: AnalyticsDataFactory,
) : AnalyticManager(), ArticleReadTracker {

    /**
     * Shared state between setArticle and trackClick. While it is null, non-section clicks fall
     * back to base analytics data.
     */
    @JvmField
    var article: ArticleDetail? = null

    override fun setArticle(article: ArticleDetail?) {
        this.article = article
    }

    override fun trackClick(campaignPage: CampaignPage) {
        // Section clicks always use base data and also get a menu screen label. Every other page
        // leaves clickLabels at whatever the factory set.
        val data = if (campaignPage == CampaignPage.Section) {
            analyticHelper.baseAnalyticsData().apply {
                clickCategories = listOf(campaignUseCase.resolveCategoryName())
                clickAction = ClickAction.CLICK
                clickLabels = listOf(ScreenName.MENU.value)
            }
        } else {
            (article?.let { analyticHelper.articleDetailData(it) } ?: analyticHelper.baseAnalyticsData()).apply {
                clickCategories = listOf(campaignUseCase.resolveCategoryName())
                clickAction = ClickAction.CLICK
            }
        }

        trackCustomAction(data)
    }

    companion object {
        /**
         * Category name of the section campaign, or of the article campaign when the
         * former is missing or blank, lower-cased.
         */
        @JvmStatic
        fun GetCampaignUseCase.resolveCategoryName(): String {
            val dataSource = repository.dataSource
            // Worked example: section name "  " is blank, so the article name "Deals" is used,
            // giving "deals". If both are missing, the result is "".
            return (
                dataSource.loadCampaignResponse(CampaignPage.Section)?.data?.analyticsCategoryName?.takeIf {
                    it.isNotBlank()
                } ?: dataSource.loadCampaignResponse(CampaignPage.Article)?.data?.analyticsCategoryName.orEmpty()
                ).lowercase()
        }
    }
}
