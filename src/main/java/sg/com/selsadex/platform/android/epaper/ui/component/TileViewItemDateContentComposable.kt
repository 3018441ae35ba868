/*
 * Replays one TileViewItemDateContent call, with its day and date texts, modifier, styles and
 * colors, whenever Compose restarts it through this (Composer?, Int) -> Unit block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import style.TextStyles

internal class TileViewItemDateContentComposable(
    private val dayOfWeekText: String,
    private val dateText: String,
    private val modifier: Modifier,
    private val textStyles: TextStyles,
    private val colors: EPaperTileViewItemColors,
    private val changedBits: Int,
    private val defaultBits: Int
): (androidx.compose.runtime.Composer?, Int) -> Unit {

    /**
     * changedBits has bit 0 forced on before updateChangedFlags sees it, so a stored 4 becomes 5.
     * defaultBits goes on unchanged.
     */
    override fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changedBits: Int
    ) {
        TileViewItemDateContent(
            dayOfWeekText = dayOfWeekText,
            dateText = dateText,
            modifier = modifier,
            textStyles = textStyles,
            colors = colors,
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            defaultBits = defaultBits
        )
    }
}
