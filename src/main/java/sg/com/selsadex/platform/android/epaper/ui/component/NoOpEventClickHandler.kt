package sg.com.selsadex.platform.android.epaper.ui.component

import sg.com.selsadex.platform.android.epaper.events.EventType

/** No-op default event click handler for [EPaperCover]. */
internal object NoOpEventClickHandler : (EventType, String?) -> Unit {
    /**
     * Shared singleton default; discards every click event and its destination.
     */
    override fun invoke(event: EventType, destination: String?) = Unit
}
