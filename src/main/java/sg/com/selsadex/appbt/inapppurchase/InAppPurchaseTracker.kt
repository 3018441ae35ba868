/*
 * Builds and sends the analytics event for a subscribe click, filling in screen, label and page
 * fields with "Home" wherever the analytics factory has none. trackSubscribeClick sets the
 * category to FREE and takes base data from the factory. It then picks the click category, patches
 * blank levels, applies the A/B variant and passes the result to trackCustomAction.
 */
package sg.com.selsadex.appbt.inapppurchase

import app.ui.model.BillingProductData
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.platformdata.models.network.ArticleDetail
import java.util.Collections

class InAppPurchaseTracker (
    val analyticHelper: AnalyticsDataFactory
) : AnalyticManager() {

    val screenName: String = "Home"
    val contentType: ContentType = ContentType.LISTING
    var contentCategory: ContentCategory = ContentCategory.DEFAULT
    var articleDetail: ArticleDetail? = null
    var articleTracker: BillingProductData? = null

    fun trackSubscribeClick(from: From) {
        // This changes the tracker's own field, so FREE stays in place for any later read of
        // contentCategory.
        contentCategory = ContentCategory.FREE
        analyticHelper.apply {
            baseAnalyticsData().apply {
                contentType = this@InAppPurchaseTracker.contentType
                contentCategory = this@InAppPurchaseTracker.contentCategory
                setClickCategory(
                    if ((revampedIapScreenEnabled as Lazy<*>).value == true && from == From.EPAPER) {
                        ClickCategory.IAP_BANNER_EPAPER
                    } else {
                        ClickCategory.SUBSCRIBE_NOW
                    })
                clickAction = ClickAction.CLICK
                clickLabels = nonEmptyLevels()

                if (analyticHelper.level2SiteName.isBlank()) {
                    level2SiteName = this@InAppPurchaseTracker.screenName
                }

                // With no non-empty levels, both screen names and click labels fall back to a
                // single-entry list holding the screen name, replacing the empty labels set above.
                if (nonEmptyLevels().isEmpty()) {
                    screenNames =
                        Collections.singletonList(this@InAppPurchaseTracker.screenName)
                    clickLabels =
                        Collections.singletonList(this@InAppPurchaseTracker.screenName)
                }

                if (resolveDeepestLevel().isBlank()) {
                    pageName = this@InAppPurchaseTracker.screenName
                }

                applyAbVariant(this@InAppPurchaseTracker, this)
            }.also(::trackCustomAction)
        }
    }
}
