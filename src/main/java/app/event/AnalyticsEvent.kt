package app.event

import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum

/**
 * A replica reader analytics event: where it happened (eventContext), what happened (action), its
 * label and value (a scroll depth, page index or font size; -1 when there is none), extra params and
 * the app info. The page, section and article events extend it with their issue metadata.
 */
open class AnalyticsEvent(
    @JvmField val eventContext: CCIEventContextEnum,
    @JvmField val action: CCIEventActionEnum,
    @JvmField val label: String?,
    @JvmField val value: Float,
    @JvmField val params: Map<*, *>?,
    @JvmField val appInfo: EventDialogBuilder?,
)
