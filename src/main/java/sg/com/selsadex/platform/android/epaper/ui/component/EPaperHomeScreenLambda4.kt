/*
 * Three-argument composable content that ignores its DateKeyedMap, Composer and flags, emitting
 * nothing and never checking whether to skip.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function3
import androidx.compose.runtime.Composer
import epaper.data2.DateKeyedMap
import kotlin.jvm.internal.Lambda

internal object EPaperHomeScreenLambda4 : Lambda<Unit>(3), Function3<DateKeyedMap<String>, Composer, Int, Unit> {
    override operator fun invoke(p0: DateKeyedMap<String>, p1: Composer, p2: Int) = Unit
}
