/*
 * Sends an ePaper page-view event. It derives a site name from the publication, fills analytics
 * data from the factory, and passes it to trackCustomAction. clickLabel acts as a one-shot extra
 * label that resets after every call.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.cover

import java.util.Locale

import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ClickLabel
import sg.com.selsadex.platformdata.enums.Publication

class CoverAnalyticsTracker(private val analyticHelper: AnalyticsDataFactory) : AnalyticManager() {
    /**
     * A label set here applies only to the next trackPageView call, which then restores DEFAULT.
     */
    var clickLabel: ClickLabel = ClickLabel.DEFAULT

    fun trackPageView(publication: Publication, pageName: String) {
        val siteName = "${publication.publicationCode}_ePaper"
        // For pubName "bt", siteName is "BT_ePaper". An empty pageName gives the labels
        // [BT_ePaper, label], and pageName is reported as the site name.
        val clickLabels = when {
            pageName.isEmpty() -> listOf(siteName) + clickLabel.value
            else -> listOf(siteName) + pageName + clickLabel.value
        }
        val analyticsData = analyticHelper.run {
            setScreenName(siteName)
            baseAnalyticsData().apply {
                level2SiteName = siteName
                this.pageName = pageName.ifEmpty { siteName }
                this.clickLabels = clickLabels
                clickCategories = listOf(ClickCategory.E_PAPER.value)
                clickAction = ClickAction.CLICK
            }
        }
        trackCustomAction(analyticsData)
        clickLabel = ClickLabel.DEFAULT
    }

    companion object {
        /**
         * Uppercasing with Locale.ENGLISH keeps codes the same regardless of the device locale,
         * for example under Turkish dotted-i rules.
         */
        val Publication.publicationCode
            get() = pubName.uppercase(Locale.ENGLISH)
    }
}
