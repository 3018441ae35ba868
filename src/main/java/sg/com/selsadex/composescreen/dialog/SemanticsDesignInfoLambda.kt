@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SemanticsDesignInfoLambda(
    private val measurer: Measurer,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any argument other than a SemanticsPropertyReceiver fails this cast and throws before the measurer is
        // attached.
        val semantics = p1 as SemanticsPropertyReceiver
        semantics.designInfoProvider = measurer
        // Always returns Unit, whatever the measurer call produced.
        return Unit
    }
}
