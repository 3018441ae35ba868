/*
 * Composable content that emits nothing.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object EPaperHomeScreenLambda3 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(p0: Composer, p1: Int) {
        // The group is skipped only if p1 masked by 0b1011 equals 0b0010, e.g. 0b1110.
        if (p1 and 0b1011 == 0b0010 && p0.skipping) {
            p0.skipToGroupEnd()
        }
    }
}
