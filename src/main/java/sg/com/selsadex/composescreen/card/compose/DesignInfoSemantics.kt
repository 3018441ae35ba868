/*
 * Acts as a function object that, when applied to a semantics receiver, sets that receiver's
 * design-info provider to the Measurer it was built with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // Only this one property is written; the receiver is left otherwise untouched.
        semantics.designInfoProvider = measurer
    }
}
