/*
 * Date callback that accepts any Date and ignores it, so picking a day does nothing.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1
import java.util.Date
import kotlin.jvm.internal.Lambda

internal object EPaperCalendarDateNoOp : Lambda<Unit>(1), Function1<Date, Unit> {
    override operator fun invoke(it: Date) = Unit
}
