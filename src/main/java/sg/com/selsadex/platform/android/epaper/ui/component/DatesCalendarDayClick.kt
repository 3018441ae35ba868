/*
 * Wraps one day's click: calling it hands the captured Calendar to onDateSelected, so each day
 * cell needs its own instance.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1
import kotlin.Function0
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class DatesCalendarDayClick(
    private val onDateSelected: Function1<Calendar, Unit>,
    private val day: Calendar
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onDateSelected.invoke(day)
    }
}
