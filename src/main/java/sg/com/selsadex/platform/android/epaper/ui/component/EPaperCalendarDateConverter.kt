package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * Passes the selected calendar day on as a Date.
 */
internal class EPaperCalendarDateConverter(private val onDateSelected: Function1<Date, Unit>) :
    Lambda<Unit>(1), Function1<Calendar, Unit> {
    override operator fun invoke(calendar: Calendar) {
        // calendar.time keeps only the instant. The Calendar's time zone and other fields are
        // dropped.
        onDateSelected.invoke(calendar.time)
    }
}
