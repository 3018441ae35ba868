@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer as j_2
import androidx.compose.ui.Modifier as p_2
import androidx.compose.ui.text.TextStyle as F_2
import epaper.data.EPaperCoverButtonData

/**
 * Keeps the arguments of one EPaperCoverButtonComponent call so it can be issued again unchanged.
 */
internal class EPaperCoverButtonComponentSlot(
    private val colors: EPaperCoverButtonColors,
    private val data: EPaperCoverButtonData,
    private val modifier: p_2,
    private val buttonTextStyle: F_2,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<j_2?, Int, Unit> {
    /**
     * Ignores invalidationCounter and passes changed with bit 0 set through c_2.e0.
     */
    override fun invoke(composer: j_2?, invalidationCounter: Int) {
        EPaperCoverButtonComponent(
            colors,
            data,
            modifier,
            buttonTextStyle,
            composer as j_2?,
            updateChangedFlags(this.changed or 1),
            defaultBits
        )
    }
}
