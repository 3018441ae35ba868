/*
 * Builds the analytics record for a tap on a classified in the ePaper detail screen.
 * buildClickEvent takes base data from the factory and fills the page and screen-name fields from
 * the PDF file name and ad number. It picks a click category from the item type and action, then
 * tags the record as premium PDF content. Callers set screenName and section first, since every
 * record reads both.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import sg.com.selsadex.platform.android.commonutil.datetime.convertDateFormat
import logging.Logger
import sg.com.selsadex.appbt.analytic.AppNameProvider
import sg.com.selsadex.appbt.domains.AnalyticManager
import sg.com.selsadex.appbt.domains.AnalyticsDataFactory
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.dalvovik.models.ClassifiedData
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import analytics.AnalyticsData

class EPaperAnalytics(
    val analyticHelper: AnalyticsDataFactory,
    analyticsConstantsProvider: AppNameProvider
): AnalyticManager() {
    /**
     * Default screen name; the detail view model replaces it with the publication's own name when
     * it is built.
     */
    var screenName: String = "TM_ePaper"
    /**
     * Second screen-name level; it stays empty unless a caller sets it before building events.
     */
    var section: String = ""

    fun buildClickEvent(
        data: ClassifiedData,
        action: ClickAction,
    ): AnalyticsData {
        // Every ".pdf" in the name is removed, not only a trailing one.
        val name = data.pdfFileName.replace(".pdf", "")
        // Eight-digit date embedded in the PDF file name
        val match = Regex("\\d{8}").find(data.pdfFileName)
        // This is the first run of eight digits; a longer digit run gives only its first eight,
        // and a name with none gives an empty string.
        val raw  = match?.value.orEmpty()

        val formedDate = raw.convertDateFormat(
            oldFormat = FormatPattern.PdfFilePrefix,
            newFormat = FormatPattern.YearMonthDay
        )

        // When no date can be formed, the event is still built with an empty date level and a
        // logged warning.
        val level3 = formedDate.ifEmpty {
            Logger.warn(
                "Failed to extract date from PDF file name: ${data.pdfFileName}"
            )
            ""
        }

        val baseData = analyticHelper.baseAnalyticsData()
        baseData.level2SiteName = screenName
        baseData.pageName = name
        // Levels keep a fixed order: screen, section, date, page name, ad number; an empty section
        // or date still holds its slot.
        baseData.screenNames = listOf(screenName, section, level3, name, data.adNum)

        // This expression has no else branch, so each item type needs its own branch. Photos and
        // graphics always count as shares. Articles and ads map call, message, email and website
        // to their own category, for example ARTICLE with EMAIL gives EMAIL_ARTICLE; any other
        // action falls back to share.
        val category = when (data.objectType) {
            ClassifiedData.Type.PHOTO -> ClickCategory.SHARE_PHOTO

            ClassifiedData.Type.GRAPHIC -> ClickCategory.SHARE_GRAPHIC

            ClassifiedData.Type.ARTICLE -> when (action) {
                ClickAction.CALL -> ClickCategory.CALL_ARTICLE
                ClickAction.MESSAGE -> ClickCategory.MESSAGE_ARTICLE
                ClickAction.EMAIL -> ClickCategory.EMAIL_ARTICLE
                ClickAction.WEBSITE -> ClickCategory.WEBSITE_ARTICLE
                else -> ClickCategory.SHARE_ARTICLE
            }

            // Items with no type are counted as ads.
            ClassifiedData.Type.AD, ClassifiedData.Type.NONE -> when (action) {
                ClickAction.CALL -> ClickCategory.CALL_ADS
                ClickAction.MESSAGE -> ClickCategory.MESSAGE_ADS
                ClickAction.EMAIL -> ClickCategory.EMAIL_ADS
                ClickAction.WEBSITE -> ClickCategory.WEBSITE_ADS
                else -> ClickCategory.SHARE_ADS
            }
        }

        return baseData.apply {
            setClickCategory(category)
            clickAction = action
            contentType = ContentType.PDF
            contentCategory = ContentCategory.PREMIUM
        }
    }
}
