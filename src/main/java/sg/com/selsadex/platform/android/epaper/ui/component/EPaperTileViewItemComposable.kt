/*
 * Holds every argument of one EPaperTileViewItem call plus its three flag words. Calling it with a
 * Composer runs EPaperTileViewItem again with those same values, and its (Composer?, Int) -> Unit
 * shape is the block type a Compose restart scope takes. The file-wide suppression is what lets it
 * call the runtime's internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import epaper.data.ButtonState
import epaper.data.EPaperCoverData
import style.TextStyles
import java.util.Date

internal class EPaperTileViewItemComposable(
    private val imageUrl: String,
    private val data: EPaperCoverData,
    private val date: Date?,
    private val modifier: Modifier,
    private val isDarkModeEnabled: Boolean,
    private val colors: EPaperTileViewItemColors,
    private val textStyles: TextStyles,
    private val localInspectionDrawable: Int,
    private val buttonState: ButtonState,
    private val onItemClicked: () -> Unit,
    private val onItemButtonClicked: () -> Unit,
    private val onAnimationCompleted: (date: Date) -> Unit,
    private val changedBits: Int,
    private val changedBits1: Int,
    private val defaultBits: Int,
): (androidx.compose.runtime.Composer?, Int) -> Unit {
    /**
     * Only the first flag word gets bit 0 set, which Compose reads as the force bit, so a stored 6
     * becomes 7 and the rerun is not skipped as unchanged. The second word passes through
     * updateChangedFlags without it. defaultBits, whose set bits mark parameters left at their
     * defaults, goes on unchanged.
     */
    override fun invoke(
        composer: androidx.compose.runtime.Composer?,
        changedBits: Int
    ) {
        EPaperTileViewItem(
            imageUrl = imageUrl,
            data = data,
            date = date,
            modifier = modifier,
            isDarkModeEnabled = isDarkModeEnabled,
            colors = colors,
            textStyles = textStyles,
            localInspectionDrawable = localInspectionDrawable,
            buttonState = buttonState,
            onItemClicked = onItemClicked,
            onItemButtonClicked = onItemButtonClicked,
            onAnimationCompleted = onAnimationCompleted,
            composer = composer,
            changedBits = updateChangedFlags(this.changedBits or 1),
            changedBits1 = updateChangedFlags(changedBits1),
            defaultBits = defaultBits
        )
    }
}
