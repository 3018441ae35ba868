/*
 * Composable content with no output of its own.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object EPaperHomeScreenLambda2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(p0: Composer, p1: Int) {
        // Masking bits 0, 1 and 3 must give 0b0010 to skip: 0b0110 skips, 0b0011 falls through.
        if (p1 and 0b1011 == 0b0010 && p0.skipping) {
            p0.skipToGroupEnd()
        }
    }
}
