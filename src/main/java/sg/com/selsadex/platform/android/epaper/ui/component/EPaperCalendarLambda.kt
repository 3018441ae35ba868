/*
 * Captures every argument of one EPaperCalendar call, including the Date-based selection and event
 * callbacks, so Compose can rerun the calendar with a new Composer when its scope is invalidated.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package sg.com.selsadex.platform.android.epaper.ui.component

import paperboy.PaperBoyEvent
import kotlin.Function1
import kotlin.Function2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import calendar.CalendarTextStyles
import epaper.data2.EPaperDates
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * Recomposes EPaperCalendar with the captured arguments.
 */
internal class EPaperCalendarLambda(
    private val ePaperDates: EPaperDates,
    private val selectedDate: Date,
    private val modifier: Modifier,
    private val numOfRows: Int,
    private val textStyles: CalendarTextStyles,
    private val colors: EPaperCalendarColors,
    private val onDateSelected: Function1<Date, Unit>,
    private val onEvent: Function1<PaperBoyEvent, Unit>,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The p1 flags passed in are ignored in favour of the stored changedBits.
     */
    override operator fun invoke(p0: Composer, p1: Int) {
        // With bit 0 set, for example 0b0100 turned into 0b0101, EPaperCalendar is made to execute
        // fully; defaultBits keeps the same default-argument choices as the first call.
        EPaperCalendar(
            this.ePaperDates,
            this.selectedDate,
            this.modifier,
            this.numOfRows,
            this.textStyles,
            this.colors,
            this.onDateSelected,
            this.onEvent,
            p0,
            updateChangedFlags(this.changedBits or 0b0000_0001),
            this.defaultBits
        )
    }
}
