/*
 * Calls TileViewDownloadingAnimation again with the progress event and modifier it was built with.
 * It is shaped as the (Composer?, Int) -> Unit block Compose uses to restart a scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import epaper.data.IssueProgressEvent

internal class TileViewDownloadingAnimationComposable(
    private val buttonState: IssueProgressEvent,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
): (androidx.compose.runtime.Composer?, Int) -> Unit {

    /**
     * Bit 0 is forced on in the stored change flags, so the rerun is not skipped as unchanged;
     * defaultBits goes through as captured.
     */
    override fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changedBits: Int
    ) {
        TileViewDownloadingAnimation(
            buttonState =buttonState,
            modifier = modifier,
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            defaultBits = defaultBits
        )
    }
}
