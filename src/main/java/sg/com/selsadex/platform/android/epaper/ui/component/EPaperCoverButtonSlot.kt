/*
 * Keeps every input of one EPaperCoverButton call: the state lambda, modifier, locale, data, text
 * style, colours and click handler. Each time it is invoked with a Composer, it replays that call
 * unchanged so the button can be composed again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import epaper.data.ButtonState
import epaper.data.EPaperCoverButtonData
import java.util.Locale
import sg.com.selsadex.platform.android.epaper.events.EventType

internal class EPaperCoverButtonSlot(
    private val buttonState: () -> ButtonState,
    private val modifier: Modifier,
    private val locale: Locale,
    private val data: EPaperCoverButtonData,
    private val textStyle: TextStyle,
    private val colors: EPaperCoverButtonColors,
    private val onClick: Function2<EventType, String?, Unit>,
    private val changed: Int,
    private val defaultBits: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, invalidationCounter: Int) {
        // onClick is forwarded as the same handler object, so taps on the recomposed button report
        // through it. The changed mask is passed with bit 0 set, via updateChangedFlags.
        EPaperCoverButton(
            buttonState,
            modifier,
            locale,
            data,
            textStyle,
            colors,
            onClick,
            composer,
            updateChangedFlags(this.changed or 1),
            defaultBits
        )
    }
}
