/*
 * Event callback that takes any PaperBoyEvent and drops it, so no analytics are sent.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import paperboy.PaperBoyEvent
import kotlin.Function1
import kotlin.jvm.internal.Lambda

internal object DatesEventNoOp : Lambda<Unit>(1), Function1<PaperBoyEvent, Unit> {
    override operator fun invoke(it: PaperBoyEvent) = Unit
}
