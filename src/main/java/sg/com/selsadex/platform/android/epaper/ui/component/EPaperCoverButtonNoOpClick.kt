/*
 * Accepts any EventType and nullable label and returns Unit without any effect, fitting wherever
 * an onClick Function2 is required.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import sg.com.selsadex.platform.android.epaper.events.EventType

internal object EPaperCoverButtonNoOpClick : Function2<EventType, String?, Unit> {
    override fun invoke(eventType: EventType, label: String?) {
        // Default click handler: ignores the event.
    }
}
