/*
 * Constraint block that centers a child between the parent's start and end and links its bottom to
 * the reference's top, stacking it just above that reference.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomToReferenceTop(val reference: ConstrainedLayoutReference) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val constraintLayoutScope = p1 as ConstrainScope
        constraintLayoutScope.start.linkTo(constraintLayoutScope.parent.start)
        constraintLayoutScope.end.linkTo(constraintLayoutScope.parent.end)
        constraintLayoutScope.bottom.linkTo(reference.top)
        return Unit
    }
}
