/*
 * Keeps the modifier, style and colors of one DayOfWeekHeaders call together with its flag words,
 * and replays that call whenever Compose invokes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import kotlin.jvm.internal.Lambda

/*
 * Recomposes DayOfWeekHeaders with the captured arguments.
 */
internal class DayOfWeekHeadersLambda(
    private val modifier: Modifier,
    private val style: TextStyle,
    private val colors: DayOfWeekHeadersColors,
    private val changedBits: Int,
    private val defaultBits: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(p0: Composer, p1: Int) {
        // Bit 0 is forced on in changedBits so the headers are redrawn, not skipped; p1 plays no
        // part.
        DayOfWeekHeaders(
            this.modifier,
            this.style,
            this.colors,
            p0,
            updateChangedFlags(this.changedBits or 0b0000_0001),
            this.defaultBits,
        )
    }
}
