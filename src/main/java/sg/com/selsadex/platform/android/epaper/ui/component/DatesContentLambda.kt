/*
 * Stores the arguments of one Dates call so that call can be replayed with a fresh Composer; no
 * field changes after construction, so every replay uses identical rows, dates, colors and
 * callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1
import kotlin.Function2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import paperboy.PaperBoyEvent
import epaper.data2.EPaperDates
import java.util.Calendar
import kotlin.jvm.internal.Lambda

/*
 * Recomposes Dates with the captured arguments.
 */
internal class DatesContentLambda(
    private val numOfRows: Int,
    private val ePaperData: EPaperDates,
    private val selectedDate: Calendar,
    private val modifier: Modifier,
    private val today: Calendar,
    private val datesTextStyle: TextStyle,
    private val colors: DatesColors,
    private val onDateSelected: Function1<Calendar, Unit>,
    private val onEvent: Function1<PaperBoyEvent, Unit>,
    private val changedBits: Int,
    private val defaultBits: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * p1 is unused; the captured changedBits stand in for it.
     */
    override operator fun invoke(p0: Composer, p1: Int) {
        // ORing in bit 0 marks the call as forced, so Dates runs rather than skips even if its
        // inputs compare equal; defaultBits stays untouched.
        Dates(
            this.numOfRows,
            this.ePaperData,
            this.selectedDate,
            this.modifier,
            this.today,
            this.datesTextStyle,
            this.colors,
            this.onDateSelected,
            this.onEvent,
            p0,
            updateChangedFlags(this.changedBits or 0b0000_0001),
            this.defaultBits,
        )
    }
}
