/*
 * Builds the home screen's click and screen-view analytics events. Every tracking method starts
 * from analyticHelper.baseAnalyticsData(), fills in category, action, page name and labels, then
 * sends the event through the inherited trackScreenView or trackCustomAction. Labels are the
 * helper's non-empty levels followed by the item's title. setChapterName writes chapter1 on the
 * shared helper, which the video branch of shareArticle later reads as its category.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import app.content.ArticleData2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.platformdata.models.cards.PodcastData

class HomeClickTracker(val analyticHelper: AnalyticsDataFactory) : AnalyticManager() {

    fun setChapterName(chapterName: String) {
        analyticHelper.chapter1 = chapterName
    }

    /**
     * Logs a screen view rather than a custom action, with the chapter as the page name.
     */
    fun trackChapterClick(chapterName: String) {
        val analyticsData = analyticHelper.baseAnalyticsData()
        analyticsData.pageName = chapterName
        trackScreenView(analyticsData)
    }

    fun trackCardClick(articleData: ArticleData2, cardType: String) {
        val analyticsData = analyticHelper.baseAnalyticsData()
        analyticsData.setClickCategory(ClickCategory.CARD)
        analyticsData.clickAction = ClickAction.CLICK
        analyticsData.clickLabels = (analyticHelper.nonEmptyLevels() + articleData.title)
        analyticsData.pageName = articleData.title
        analyticsData.cardName = cardType

        trackCustomAction(analyticsData)
    }

    fun trackBookmarkToggle(articleData: ArticleData2) {
        val analyticsData = analyticHelper.baseAnalyticsData()
        analyticsData.setClickCategory(ClickCategory.BOOKMARK)
        // A bookmarked article logs REMOVE and an unbookmarked one logs ADD, so the caller must
        // still hold the state from before the toggle in isBookmarked.
        analyticsData.clickAction = if (articleData.isBookmarked) ClickAction.REMOVE else ClickAction.ADD
        analyticsData.pageName = articleData.title
        analyticsData.clickLabels = (analyticHelper.nonEmptyLevels() + articleData.title)

        trackCustomAction(analyticsData)
    }

    fun shareArticle(articleTitle: String, isVideo: Boolean = false, isReels: Boolean = false) {
        val analyticsData = analyticHelper.baseAnalyticsData()
        analyticsData.clickAction = ClickAction.SHARE
        analyticsData.pageName = articleTitle
        // Reels take precedence: isReels=true gives the reels category even when isVideo is also
        // true. A plain video uses the current chapter1 value as its category, and anything else
        // counts as an article share.
        analyticsData.clickCategories =
            if (isReels) {
                listOf(ClickCategory.REELS_VIDEO.value)
            } else {
                if (isVideo) {
                    listOf(analyticHelper.chapter1)
                } else {
                    listOf(ClickCategory.SHARE_ARTICLE.value)
                }
            }

        analyticsData.clickLabels = (analyticHelper.nonEmptyLevels() + articleTitle)

        trackCustomAction(analyticsData)
    }

    fun trackPodcastPlay(data: PodcastData) {
        val analyticsData = analyticHelper.baseAnalyticsData()
        analyticsData.setClickCategory(ClickCategory.PODCAST)
        analyticsData.clickAction = ClickAction.PLAY
        analyticsData.pageName = data.title
        analyticsData.contentType = ContentType.PODCAST
        analyticsData.clickLabels = (analyticHelper.nonEmptyLevels() + data.title)
        // Play is logged from the start. The total length turns the seconds count into a Duration,
        // so 90 becomes 1m 30s, and the current time is zero.
        analyticsData.podcastTotalLength =
            data.durationSeconds.seconds
        analyticsData.podcastCurrentTime =
            Duration.ZERO

        trackCustomAction(analyticsData)
    }

    fun trackReelsVideoClick(articleTitle: String) {
        val analyticsData = analyticHelper.baseAnalyticsData().apply {
            clickAction = ClickAction.CLICK
            pageName = articleTitle
            setClickCategory(ClickCategory.REELS_VIDEO)
        }

        analyticsData.clickLabels = (analyticHelper.nonEmptyLevels() + articleTitle)

        trackCustomAction(analyticsData)
    }
}
