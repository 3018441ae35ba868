package paperboy

import sg.com.selsadex.platform.android.epaper.events.EventType

/**
 * An e-paper event (what happened and its analytics content), handed from the e-paper screens to
 * the view model's processAnalytics.
 */
data class PaperBoyEvent(val type: EventType, val eventContent: EventContent) {
    val eventType: EventType get() = type
}
