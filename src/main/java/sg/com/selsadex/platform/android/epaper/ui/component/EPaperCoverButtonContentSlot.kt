@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer as j_2
import androidx.compose.ui.Modifier as p_2
import androidx.compose.ui.text.TextStyle as F_2
import epaper.data.ButtonState
import epaper.data.EPaperCoverButtonData

/**
 * Captures one EPaperCoverButtonContent call's arguments so that exact call can be repeated later.
 */
internal class EPaperCoverButtonContentSlot(
    private val buttonState: () -> ButtonState,
    private val textStyle: F_2,
    private val data: EPaperCoverButtonData,
    private val colors: EPaperCoverButtonColors,
    private val modifier: p_2,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<j_2?, Int, Unit> {
    /**
     * The Int parameter is unused. The stored changed, OR'd with 1, is passed through c_2.e0.
     */
    override fun invoke(composer: j_2?, invalidationCounter: Int) {
        EPaperCoverButtonContent(
            this.buttonState,
            this.textStyle,
            this.data,
            this.colors,
            this.modifier,
            composer as j_2?,
            updateChangedFlags(this.changed or 1),
            this.defaultBits
        )
    }
}
