package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Semantics block that publishes the given Measurer as the designInfoProvider of the node.
 */
class DesignInfoSemantics(private val measurer: Measurer) : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Overwrites any earlier designInfoProvider on the same receiver.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
