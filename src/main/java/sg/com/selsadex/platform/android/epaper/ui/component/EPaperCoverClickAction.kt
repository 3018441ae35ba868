/*
 * Adapts an event callback into a no-argument action that always reports EPAPER_COVER_CLICKED with
 * a null destination.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import sg.com.selsadex.platform.android.epaper.events.EventType

internal class EPaperCoverClickAction(
    private val ePaperClicked: (EventType, String?) -> Unit,
) : () -> Unit {
    override fun invoke() =
        ePaperClicked(EventType.EPAPER_COVER_CLICKED, null)
}
