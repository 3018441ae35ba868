/*
 * Constraint block linking the child's bottom to the reference's top and its start and end to the
 * parent's sides, so it sits above the reference and centered horizontally.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBottomToReferenceTopWithSides(val reference: ConstrainedLayoutReference) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val constraintLayoutScope = p1 as ConstrainScope
        constraintLayoutScope.bottom.linkTo(reference.top)
        constraintLayoutScope.start.linkTo(constraintLayoutScope.parent.start)
        constraintLayoutScope.end.linkTo(constraintLayoutScope.parent.end)
        return Unit
    }
}
