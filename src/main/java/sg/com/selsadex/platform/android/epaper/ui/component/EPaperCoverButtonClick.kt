/*
 * Reports a cover-button tap by calling the supplied onClick with COVER_BUTTON_CLICKED and the
 * data's buttonText, which may be null.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import epaper.data.EPaperCoverButtonData
import sg.com.selsadex.platform.android.epaper.events.EventType

internal class EPaperCoverButtonClick(
    private val onClick: Function2<EventType, String?, Unit>,
    private val data: EPaperCoverButtonData
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(EventType.COVER_BUTTON_CLICKED, data.buttonText)
    }
}
