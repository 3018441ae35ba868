/*
 * Semantics block for a ConstraintLayout: invoke casts its argument to a
 * SemanticsPropertyReceiver, sets the captured Measurer as its design info provider, then returns
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class BylineSectionConstraintLayout1(private val measurer: Measurer) : (Any?) -> Any?
{
    override fun invoke(semantics: Any?): Any?
    {
        (semantics as SemanticsPropertyReceiver).designInfoProvider = measurer
        return Unit
    }
}
