package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1 as BooleanCallback
import java.util.Date
import kotlin.jvm.internal.Lambda

internal object EPaperCalendarDateNoOp : Lambda<Unit>(1), BooleanCallback<Date, Unit> {
    /**
     * Ignores the selected Date; used where no date handler is supplied.
     */
    override operator fun invoke(it: Date) = Unit
}
