package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1 as BooleanCallback
import kotlin.Function0 as ZeroArgFunction
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal class DatesCalendarDayClick(
    private val onDateSelected: BooleanCallback<Calendar, Unit>,
    private val day: Calendar
) : Lambda<Unit>(0), ZeroArgFunction<Unit> {
    /**
     * Passes the captured Calendar itself, not a copy, to onDateSelected on every click.
     */
    override fun invoke() {
        onDateSelected.invoke(day)
    }
}
