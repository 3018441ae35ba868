/*
 * Has the same body as DesignInfoLambda: it stores the given Measurer as the receiving node's
 * designInfoProvider semantics property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

class NestedDesignInfoLambda(private val measurer: Measurer) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        // The cast throws if the argument is not a SemanticsPropertyReceiver.
        val semantics = p0 as SemanticsPropertyReceiver
        semantics.designInfoProvider = measurer
        return Unit
    }
}
