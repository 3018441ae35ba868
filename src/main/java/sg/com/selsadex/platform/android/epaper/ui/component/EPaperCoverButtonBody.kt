package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.layout.e0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.m_2
import androidx.compose.ui.text.F_2
import epaper.data.EPaperCoverButtonData

/**
 * Content lambda for the cover button. Its constructor values are forwarded unchanged into
 * EPaperCoverButtonContent, with m_2.a as the modifier.
 */
internal class EPaperCoverButtonBody(
    private val buttonState: Function0<Unit>,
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
        if (c && (composer as n_2).y()) {
            composer.L()
        } else {
            EPaperCoverButtonContent(
                buttonState,
                textStyle,
                data,
                colors,
                m_2.a,
                composer,
                24576,
                0
            )
        }
    }
}
