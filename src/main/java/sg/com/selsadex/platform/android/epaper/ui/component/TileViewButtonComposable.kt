/*
 * Keeps the arguments of one TileViewButton call together with its two flag words. When called
 * with a Composer, it recomposes TileViewButton with exactly those values, matching the block
 * Compose's restart scope expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import epaper.data.ButtonState
import java.util.Date

internal class TileViewButtonComposable(
    private val date: Date?,
    private val buttonState: ButtonState,
    private val modifier: Modifier,
    private val colors: EPaperTileViewItemColors,
    private val onAnimationCompleted: (date: Date) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
): (androidx.compose.runtime.Composer?, Int) -> Unit {
    /**
     * The stored change flags get bit 0, the force bit, set before updateChangedFlags, so a stored
     * 0 is handed over as 1.
     */
    override fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changedBits: Int
    ) {
        TileViewButton(
            date = date,
            buttonState = buttonState,
            modifier = modifier,
            colors = colors,
            onAnimationCompleted = onAnimationCompleted,
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            defaultBits = defaultBits
        )
    }
}
