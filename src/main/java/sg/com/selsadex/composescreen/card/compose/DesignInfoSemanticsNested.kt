/*
 * Works as a semantics function object: applying it assigns the Measurer it holds as the
 * receiver's design-info provider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemanticsNested(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // Apart from this single assignment, the invocation changes nothing else on the receiver.
        semantics.designInfoProvider = measurer
    }
}
