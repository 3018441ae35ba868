/*
 * Restart block for TileViewErrorButton that replays the call with the stored modifier and flag
 * words.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class TileViewErrorButtonComposable(
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int
): (androidx.compose.runtime.Composer?, Int) -> Unit {
    /**
     * Only the modifier is captured. The stored change flags gain bit 0, so the error button
     * recomposes on restart.
     */
    override fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changedBits: Int
    ) {
        TileViewErrorButton(
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            defaultBits = defaultBits,
            modifier = modifier
        )
    }
}
