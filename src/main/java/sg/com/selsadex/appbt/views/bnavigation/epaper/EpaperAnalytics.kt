/*
 * Builds e-paper analytics records and passes them to the inherited trackCustomAction and
 * trackScreenView of AnalyticManager. The local trackScreenView does not send anything itself: it
 * only stores a screen name and chapters on the shared analyticHelper. trackClick, trackPageView
 * and trackButtonClick each start from analyticHelper.baseAnalyticsData(), fill in click or screen
 * fields, and copy the event's fields through applyEventData (trackButtonClick copies only a few
 * of them). The helper is the only state shared between calls, and trackButtonClick blanks its
 * three chapter properties before it builds its record.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper

import analytics.AnalyticsData
import paperboy.EventContent
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.platformdata.enums.Publication
import labels.toClickLabel

class EpaperAnalytics(val analyticHelper: AnalyticsDataFactory) : AnalyticManager() {

    fun trackScreenView(publication: Publication, eventData: EventContent) {
        // The screen name is the publication's pubName with "_cue_android_epaper" appended, so a
        // pubName of "x" gives "x_cue_android_epaper".
        val screenName = publication.screenNameFor()
        analyticHelper.setScreenName(screenName)
        // Chapters are added in a fixed order: chapter1, then chapter2, then pageInternalName.
        // Only null values are skipped, so an empty string is still added as a chapter.
        if (eventData.chapter1 != null) {
            analyticHelper.addChapter(eventData.chapter1)
        }
        if (eventData.chapter2 != null) {
            analyticHelper.addChapter(eventData.chapter2)
        }
        if (eventData.pageInternalName != null) {
            analyticHelper.addChapter(eventData.pageInternalName)
        }
    }

    fun trackClick(eventData: EventContent, label: String?, publication: Publication) {
        val analyticsData = analyticHelper.baseAnalyticsData()
        val screenName = publication.screenNameFor()
        analyticsData.setClickCategory(screenName)
        analyticsData.clickAction = ClickAction.CLICK
        // A null label gives an empty click label rather than null.
        analyticsData.clickLabels = label?.toClickLabel().orEmpty()
        // This runs after the click fields are set. It fills in page, issue and article details
        // but sets no click category, action or labels.
        analyticsData.applyEventData(eventData)
        trackCustomAction(analyticsData)
    }


    fun trackPageView(eventData: EventContent) {
        val analyticsData = analyticHelper.baseAnalyticsData()
        // The page name follows the levels. Levels "a", "b" and page name "x" give [a, b, x]; a null
        // page name gives [a, b].
        analyticsData.screenNames =
            analyticHelper.nonEmptyLevels() + listOfNotNull(eventData.pageName)
        analyticsData.applyEventData(eventData)

        // This calls the inherited trackScreenView that takes AnalyticsData, not the Publication
        // overload in this class.
        trackScreenView(analyticsData)
    }

    fun trackButtonClick(data: EventContent, buttonLabel: String, publication: Publication) {
        // The chapters are set to empty strings, not null, before baseAnalyticsData is called.
        // EpaperClickHandler calls trackScreenView, which adds chapters, just before this method.
        analyticHelper.chapter1 = ""
        analyticHelper.chapter2 = ""
        analyticHelper.chapter3 = ""
        val analyticsData = analyticHelper.baseAnalyticsData()
        val screenName = publication.screenNameFor()
        analyticsData.setClickCategory(screenName)
        analyticsData.clickAction = ClickAction.CLICK
        analyticsData.clickLabels = buttonLabel.toClickLabel()
        // A numeric keyword such as "1" becomes pagination 1. A non-numeric or null keyword leaves
        // pagination null.
        analyticsData.pagination = data.internalSearchKeyword?.toIntOrNull()
        analyticsData.orientation = data.orientation

        val categoryName = data.categoryName
        val internalContentType = data.internalContentType

        // The category is matched by exact value. If no entry matches, contentCategory becomes
        // null, and a null or empty name leaves it unchanged.
        if (!categoryName.isNullOrEmpty()) {
            analyticsData.contentCategory =
                ContentCategory.entries.firstOrNull { it.value == categoryName }
        }
        // When an internal content type is given, contentType is cleared so that only the internal
        // type is reported.
        if (!internalContentType.isNullOrEmpty()) {
            analyticsData.contentType = null
            analyticsData.internalContentType = internalContentType
        }
        trackCustomAction(analyticsData)
    }

    private companion object {
        /**
         * Copies event fields onto the record, overwriting anything set earlier. issueName takes
         * the page name, and the text size is turned into a string. Category and internal type
         * follow the same non-empty rules as trackButtonClick.
         */
        private fun AnalyticsData.applyEventData(eventData: EventContent) {
            pageName = eventData.pageName
            issueEdition = eventData.issueEdition
            issueInternalId = eventData.issueInternalId
            issueName = eventData.pageName
            issueZone = eventData.issueZone
            label = eventData.label
            orientation = eventData.orientation
            pageInternalId = eventData.pageInternalId
            pageInternalName = eventData.pageInternalName
            pageSectionName = eventData.pageSectionName
            publicationName = eventData.publicationName
            articleByline = eventData.articleByline
            articleHeadline = eventData.articleHeadline
            articleHtmlUrl = eventData.articleHtmlUrl
            articleImageCount = eventData.articleImageCount
            articleInternalId = eventData.articleInternalId
            articleInternalName = eventData.articleInternalName
            epaperTextSizeValue = eventData.epaperTextSizeValue?.toString()
            articleOnlineUrl = eventData.articleOnlineUrl
            pagination = eventData.internalSearchKeyword?.toIntOrNull()
            context = eventData.context
            val categoryName = eventData.categoryName
            val internalContentType = eventData.internalContentType

            if (!categoryName.isNullOrEmpty()) {
                contentCategory = ContentCategory.entries.firstOrNull { it.value == categoryName }
            }
            if (!internalContentType.isNullOrEmpty()) {
                contentType = null
                this.internalContentType = internalContentType
            }
        }

        private fun Publication.screenNameFor(): String {
            return "${pubName}_cue_android_epaper"
        }
    }
}
