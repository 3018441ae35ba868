package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt
import kotlin.jvm.internal.Lambda

/**
 * Registers the inner layout's measurer as design-info provider on the receiver, which must be a
 * semantics v_2.
 */
class TMRankedCardInnerLayoutSemantics(private val measurer: Measurer) : Lambda<Any?>(1),
    H5.l_2<Any?, Any?> {
    override fun invoke(receiver: Any?): Any? {
        ToolingUtilsKt.setDesignInfoProvider(receiver as androidx.compose.ui.semantics.v_2, measurer)
        return x5.q.a
    }
}
