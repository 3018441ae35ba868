package sg.com.selsadex.platform.android.epaper.ui.component

import sg.com.selsadex.platform.android.epaper.events.EventType

/** No-op default event handler for [EPaperCover]. */
internal object NoOpEventHandler : (EventType, String?) -> Unit {
    /**
     * Shared singleton default; ignores both the event and the destination.
     */
    override fun invoke(event: EventType, destination: String?) = Unit
}
