/*
 * Holds every argument of one CalendarDay call so Compose can call CalendarDay again with the same
 * values when that scope must recompose; invoke supplies the new Composer and forwards the stored
 * flag words.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1
import kotlin.Function2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import epaper.data2.EPaperDates
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class CalendarDayComposable(
    private val rowIndex: Int,
    private val datesTextStyle: TextStyle,
    private val ePaperData: EPaperDates,
    private val selectedDateBackgroundColor: Long,
    private val datesWithDataColor: Long,
    private val datesWithoutDataColor: Long,
    private val selectedDateTextColor: Long,
    private val selectedDate: Calendar,
    private val calendarDays: EPaperDates,
    private val onDateSelected: Function1<Calendar, Unit>,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val changedBits1: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming p1 flags are ignored; only the flags captured at the original call are used.
     */
    override operator fun invoke(p0: Composer, p1: Int) {
        // Bit 0 is ORed into the first flag word only, so 0b0110 becomes 0b0111 and CalendarDay
        // runs again instead of skipping; the second word and defaultBits pass through as
        // captured.
        CalendarDay(
            rowIndex,
            datesTextStyle,
            ePaperData,
            selectedDateBackgroundColor,
            datesWithDataColor,
            datesWithoutDataColor,
            selectedDateTextColor,
            selectedDate,
            calendarDays,
            onDateSelected,
            modifier,
            p0,
            updateChangedFlags(this.changedBits or 1),
            updateChangedFlags(this.changedBits1),
            this.defaultBits
        )
    }
}
