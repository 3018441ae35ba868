/*
 * Captures the state lambda, text style, data, colours and modifier of one
 * EPaperCoverButtonContent call. Invoking it with a Composer makes that same call again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import epaper.data.ButtonState
import epaper.data.EPaperCoverButtonData

internal class EPaperCoverButtonContentSlot(
    private val buttonState: () -> ButtonState,
    private val textStyle: TextStyle,
    private val data: EPaperCoverButtonData,
    private val colors: EPaperCoverButtonColors,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, invalidationCounter: Int) {
        // buttonState is passed on as the lambda itself, not as a value it returned at
        // construction. The arguments keep the constructor's order, and the changed mask gains its
        // lowest bit before updateChangedFlags.
        EPaperCoverButtonContent(
            this.buttonState,
            this.textStyle,
            this.data,
            this.colors,
            this.modifier,
            composer,
            updateChangedFlags(this.changed or 1),
            this.defaultBits
        )
    }
}
