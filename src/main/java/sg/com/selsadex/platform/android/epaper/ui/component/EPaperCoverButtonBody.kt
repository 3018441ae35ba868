package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import epaper.data.ButtonState
import epaper.data.EPaperCoverButtonData

/**
 * Content lambda for the cover button. Its constructor values are forwarded unchanged into
 * EPaperCoverButtonContent, with Modifier.a as the modifier.
 */
internal class EPaperCoverButtonBody(
    private val buttonState: () -> ButtonState,
    private val textStyle: TextStyle,
    private val data: EPaperCoverButtonData,
    private val colors: EPaperCoverButtonColors
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(
        button: RowScope,
        composer: Composer?,
        flags: Int
    ) {
        // Skips the content when the composer reports nothing changed.
        val c = (flags and 0x51) == 16
        // Mask 0x51 keeps bits 0, 4 and 6. Flags 16 may skip, but 17 or 80 always render. y() is
        // only asked when the mask matches.
        if (c && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            EPaperCoverButtonContent(
                buttonState,
                textStyle,
                data,
                colors,
                Modifier,
                composer,
                24576,
                0
            )
        }
    }
}
