package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1 as BooleanCallback
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal object DatesCalendarNoOp : Lambda<Unit>(1), BooleanCallback<Calendar, Unit> {
    /**
     * Ignores the selected day; used where no date handler is supplied.
     */
    override operator fun invoke(it: Calendar) = Unit
}
