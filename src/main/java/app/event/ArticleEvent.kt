package app.event

import app.db.CropPickerLauncher
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum

/**
 * An article's analytics event: the issue metadata (group), the page info (target) and the
 * article's fields. The value of a font-size change is the new font size.
 */
class ArticleEvent(
    eventContext: CCIEventContextEnum,
    action: CCIEventActionEnum,
    label: String?,
    value: Float,
    params: Map<*, *>?,
    appInfo: EventDialogBuilder?,
    @JvmField val group: ArticleMetadata,
    @JvmField val target: CropPickerLauncher?,
    @JvmField val headline: String?,
    @JvmField val articleId: String?,
    @JvmField val onlineUrl: String?,
    @JvmField val articleName: String?,
    @JvmField val byline: String?,
    @JvmField val imageCount: String?,
    @JvmField val html: String?,
    @JvmField val startTime: String?,
) : AnalyticsEvent(eventContext, action, label, value, params, appInfo) {
    val fontSize: Float get() = value
}
