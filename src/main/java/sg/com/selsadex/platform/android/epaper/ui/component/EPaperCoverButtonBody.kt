package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.layout.RowScope as e0_2
import androidx.compose.runtime.Composer as j_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.Modifier as m_2
import androidx.compose.ui.text.TextStyle as F_2
import epaper.data.ButtonState
import epaper.data.EPaperCoverButtonData

/**
 * Content lambda for the cover button. Its constructor values are forwarded unchanged into
 * EPaperCoverButtonContent, with m_2.a as the modifier.
 */
internal class EPaperCoverButtonBody(
    private val buttonState: () -> ButtonState,
    private val textStyle: F_2,
    private val data: EPaperCoverButtonData,
    private val colors: EPaperCoverButtonColors
) : Function3<e0_2, j_2?, Int, Unit> {
    override fun invoke(
        button: e0_2,
        composer: j_2?,
        flags: Int
    ) {
        // Skips the content when the composer reports nothing changed.
        val c = (flags and 0x51) == 16
        // Mask 0x51 keeps bits 0, 4 and 6. Flags 16 may skip, but 17 or 80 always render. y() is
        // only asked when the mask matches.
        if (c && (composer as n_2).skipping) {
            composer.skipToGroupEnd()
        } else {
            EPaperCoverButtonContent(
                buttonState,
                textStyle,
                data,
                colors,
                m_2,
                composer,
                24576,
                0
            )
        }
    }
}
