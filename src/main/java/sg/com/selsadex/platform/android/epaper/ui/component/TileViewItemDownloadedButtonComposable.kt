/*
 * Replays TileViewItemDownloadedButton against whatever Composer it receives, using only the
 * values captured at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restart entry for TileViewItemDownloadedButton: the modifier, flags and colors are kept.
 */
internal class TileViewItemDownloadedButtonComposable(
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int,
    private val colors: EPaperTileViewItemColors,
) : (androidx.compose.runtime.Composer?, Int) -> Unit {
    /**
     * Named arguments make this call independent of the callee's parameter order. Bit 0 of the
     * stored flags is set to force the rerun, and defaultBits goes through as is.
     */
    override fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changedBits: Int
    ) {
        TileViewItemDownloadedButton(
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            defaultBits = defaultBits,
            modifier = modifier,
            colors = colors,
        )
    }
}
