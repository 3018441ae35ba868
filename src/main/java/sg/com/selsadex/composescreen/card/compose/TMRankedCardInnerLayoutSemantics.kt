/*
 * Supplies a semantics block that publishes the layout's Measurer as the design info provider of
 * the node it is applied to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class TMRankedCardInnerLayoutSemantics(private val measurer: Measurer) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * The receiver must be a SemanticsPropertyReceiver, or the cast throws.
     */
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).designInfoProvider = measurer
        return Unit
    }
}
