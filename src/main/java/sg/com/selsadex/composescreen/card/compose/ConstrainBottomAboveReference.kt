/*
 * Constraint block that pins a child's start and end to the parent's sides and its bottom to the
 * reference's top, placing the child right above that reference.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomAboveReference(val reference: ConstrainedLayoutReference) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val constraintLayoutScope = p1 as ConstrainScope
        constraintLayoutScope.start.linkTo(constraintLayoutScope.parent.start)
        constraintLayoutScope.end.linkTo(constraintLayoutScope.parent.end)
        constraintLayoutScope.bottom.linkTo(reference.top)
        return Unit
    }
}
