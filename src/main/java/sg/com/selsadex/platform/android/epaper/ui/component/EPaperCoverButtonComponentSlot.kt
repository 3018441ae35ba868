/*
 * Stores the arguments of one EPaperCoverButtonComponent call: colours, data, modifier and button
 * text style, plus the changed and default bit masks. It repeats that call each time it is invoked
 * with a Composer, so the component can be composed again later with the same inputs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import epaper.data.EPaperCoverButtonData

internal class EPaperCoverButtonComponentSlot(
    private val colors: EPaperCoverButtonColors,
    private val data: EPaperCoverButtonData,
    private val modifier: Modifier,
    private val buttonTextStyle: TextStyle,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, invalidationCounter: Int) {
        // The stored changed mask has its lowest bit set before it goes through
        // updateChangedFlags. defaultBits is passed through as stored.
        EPaperCoverButtonComponent(
            colors,
            data,
            modifier,
            buttonTextStyle,
            composer,
            updateChangedFlags(this.changed or 1),
            defaultBits
        )
    }
}
