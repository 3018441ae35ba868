/*
 * Composable content that draws nothing.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object EPaperHomeScreenLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(p0: Composer, p1: Int) {
        // Skips only when masking bits 0, 1 and 3 leaves 0b0010: p1 = 0b0110 qualifies, 0b0011
        // does not.
        if (p1 and 0b1011 == 0b0010 && p0.skipping) {
            p0.skipToGroupEnd()
        }
    }
}
