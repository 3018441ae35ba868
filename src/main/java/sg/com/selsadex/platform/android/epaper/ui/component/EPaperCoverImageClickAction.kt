/*
 * A no-argument action that reports EPAPER_COVER_CLICKED with no destination, but only for a
 * failed cover image.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import sg.com.selsadex.platform.android.epaper.events.EventType
import sg.com.selsadex.platform.android.epaper.ui.data.ImageState

internal class EPaperCoverImageClickAction(
    private val imageState: ImageState,
    private val ePaperClicked: (EventType, String?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The state is captured as a plain value at construction, so a later change needs a new
        // instance.
        if (imageState == ImageState.FAILED) {
            ePaperClicked(EventType.EPAPER_COVER_CLICKED, null)
        }
    }
}
