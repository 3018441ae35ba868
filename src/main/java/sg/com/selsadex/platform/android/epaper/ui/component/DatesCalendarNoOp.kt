/*
 * Date callback that accepts any Calendar and does nothing, leaving selection without effect.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import kotlin.Function1
import java.util.Calendar
import kotlin.jvm.internal.Lambda

internal object DatesCalendarNoOp : Lambda<Unit>(1), Function1<Calendar, Unit> {
    override operator fun invoke(it: Calendar) = Unit
}
