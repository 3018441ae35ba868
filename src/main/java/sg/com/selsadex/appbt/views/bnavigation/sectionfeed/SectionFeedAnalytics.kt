package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import app.feed.FeedReporter
import analytics.AnalyticsData
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ClickText
import sg.com.selsadex.platformdata.enums.feed.CardType
import feedanalytics.SectionFeedAnalyticManager

/**
 * Builds share and click events for section feed cards and sends each one through
 * trackCustomAction.
 */
class SectionFeedAnalytics(val analyticHelper: AnalyticsDataFactory) : AnalyticManager(), FeedReporter, SectionFeedAnalyticManager {

    // region FeedReporter implementation
    // ----------------------------------------------------------------

    /**
     * Tracks a share-article click on a card.
     * For horizontal snippet carousels the click title is the card title joined with the
     * carousel label by "::", the card position is offset by 1 and abVariant is set;
     * otherwise the title and itemPosition are used as they are.
     */
    override fun reportCard(title: String, articleId: String, type: CardType?, cardPosition: Int?, abVariant: String?, articleGroupNames: String?, itemPosition: Int?) {
        val data = analyticHelper.baseAnalyticsData()
        // The labels are the non-empty levels followed by the title. Carousel cards overwrite
        // these below.
        data.clickLabels = analyticHelper.nonEmptyLevels() + title
        data.articleId = AnalyticsDataFactory.stripAppPrefix(articleId)
        data.setClickCategory(ClickCategory.SHARE_ARTICLE)
        data.clickAction = ClickAction.SHARE
        if (type == CardType.HORIZONTAL_SNIPPET_CAROUSEL) {
            // Example: the title and the carousel text are joined as "<title>::<carousel text>".
            data.clickTitle = AnalyticsData.joinTitles(listOf(title, ClickText.CAROUSEL.value), "::")
            data.clickLabels = analyticHelper.nonEmptyLevels() + (data.clickTitle ?: "")
            // Carousel positions are sent 1-based, so cardPosition 0 is sent as 1. cardPosition
            // must be non-null here, or this throws NullPointerException.
            data.cardItemPosition = cardPosition!! + 1
            data.abVariant = abVariant
        } else {
            data.clickTitle = title
            data.cardItemPosition = itemPosition
        }
        // A null group name gives an empty list, not a list that holds null.
        data.articleGroupNames = if (articleGroupNames != null) listOf(articleGroupNames) else emptyList<String>()
        trackCustomAction(data)
    }

    /**
     * Tracks a click on a card in the given click category.
     */
    override fun reportCardPosition(clickCategory: String, title: String?, position: Int, articleGroupNames: String?) {
        val data = analyticHelper.baseAnalyticsData()
        // The category comes in as a raw string, where reportCard uses the SHARE_ARTICLE constant.
        data.clickCategories = listOf(clickCategory)
        data.clickAction = ClickAction.CLICK
        data.clickLabels = analyticHelper.nonEmptyLevels() + (title ?: "")
        data.clickTitle = title
        data.cardItemPosition = position
        data.articleGroupNames = if (articleGroupNames != null) listOf(articleGroupNames) else emptyList<String>()
        trackCustomAction(data)
    }

    // endregion

    /** A feed screen's view (the bookmarks screen's): the screen is named and its view tracked once. */
    override fun trackScreen(screenName: String) {
        analyticHelper.setScreenName(screenName)
        trackScreenView(analyticHelper.baseAnalyticsData())
    }

    /** Nothing is held open between events. */
    override fun close() {}
}
