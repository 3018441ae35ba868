/*
 * Stores the arguments of one EPaperTileViewOfflineNoDataScreen call, so that invoking the object
 * with a composer composes that screen again with the same modifier, texts, colors and text
 * styles.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import style.TextStyles

/** Restart lambda that re-invokes [EPaperTileViewOfflineNoDataScreen] with updated change flags. */
class OfflineNoDataScreenContent(
    private val modifier: Modifier,
    private val titleText: String,
    private val descriptionText: String,
    private val colors: EPaperTileViewScreenColors,
    private val textStyles: TextStyles,
    private val changed: Int,
    private val defaultValue: Int,
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // p2 is ignored. Bit 0 is always set in the stored changed value before
        // updateChangedFlags, so 0b0100 becomes 0b0101, and defaultValue passes through unchanged.
        EPaperTileViewOfflineNoDataScreen(
            modifier = modifier,
            titleText = titleText,
            descriptionText = descriptionText,
            colors = colors,
            textStyles = textStyles,
            composer = p1,
            changed = updateChangedFlags(changed or 0b0000_0001),
            defaultValue = defaultValue
        )
    }

}
