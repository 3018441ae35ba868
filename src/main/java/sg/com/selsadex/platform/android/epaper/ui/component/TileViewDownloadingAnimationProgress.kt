/*
 * Returns the captured event's progress on each call; the event reference is fixed at
 * construction.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import epaper.data.IssueProgressEvent

internal class TileViewDownloadingAnimationProgress(
    private val buttonState: IssueProgressEvent
): () -> Float {
    override fun invoke() = buttonState.progress
}
