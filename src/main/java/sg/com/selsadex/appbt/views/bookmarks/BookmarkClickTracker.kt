/*
 * Builds and sends one analytics event when a bookmark is removed. It starts from the article's
 * analytics data and marks it as a bookmark remove. Horizontal snippet carousel cards then get a
 * joined title, labels, a shifted position and the A/B variant. All other cards use the article
 * title as click title and page name and keep the given card item position.
 */
package sg.com.selsadex.appbt.views.bookmarks

import analytics.BookmarkAnalytics
import analytics.AnalyticsData
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ClickText
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.platformdata.enums.feed.CardType
import sg.com.selsadex.platformdata.models.network.ArticleData
import viewutils.ViewFinder

class BookmarkClickTracker(
    private val analyticHelper: AnalyticsDataFactory
) : AnalyticManager(), BookmarkAnalytics {
    override fun onRemoveClick(
        data: ArticleData,
        contentType: ContentType,
        cardType: CardType,
        position: Int?,
        abVariant: String?,
        articleGroupNames: String?,
        cardItemPosition: Int?
    ) {
        val analyticsData = analyticHelper.articleData(data).apply {
            setClickCategory(ClickCategory.BOOKMARK)
            clickAction = ClickAction.REMOVE
            if (cardType == CardType.HORIZONTAL_SNIPPET_CAROUSEL) {
                // With a null article title, listOfNotNull leaves only the carousel text, so
                // nothing is joined to it.
                clickTitle = AnalyticsData.joinTitles(
                    listOfNotNull(data.title, ClickText.CAROUSEL.value),
                    "::"
                )
                clickLabels = analyticHelper.nonEmptyLevels().plus(clickTitle ?: "")
                // Index 0 is sent as 1. A null position leaves whatever articleData already set.
                position?.let { this.cardItemPosition = it + 1 }
                this.abVariant = abVariant
            } else {
                clickTitle = data.title
                pageName = data.title
            }
            this.contentType = contentType
            // A null group string gives an empty list.
            this.articleGroupNames = articleGroupNames?.let { ViewFinder.splitGroupNames(it) } ?: emptyList()
            // The cardItemPosition argument is ignored for carousel cards.
            if (cardType != CardType.HORIZONTAL_SNIPPET_CAROUSEL) this.cardItemPosition = cardItemPosition
        }
        trackCustomAction(analyticsData)
    }
}
