package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Semantics block for the nested layout that publishes its Measurer as designInfoProvider.
 */
class DesignInfoSemanticsNested(private val measurer: Measurer) : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Overwrites any earlier designInfoProvider set on this receiver.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
