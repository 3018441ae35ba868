/*
 * Constraint block spanning a child from the parent's start to the reference's start and from
 * parent top to bottom.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillWidthConstraints(val reference: ConstrainedLayoutReference) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val constraintLayoutScope = p1 as ConstrainScope
        constraintLayoutScope.start.linkTo(constraintLayoutScope.parent.start)
        constraintLayoutScope.end.linkTo(reference.start)
        constraintLayoutScope.top.linkTo(constraintLayoutScope.parent.top)
        constraintLayoutScope.bottom.linkTo(constraintLayoutScope.parent.bottom)
        // fillToConstraints stretches the width over that gap: in a 300dp parent whose reference
        // starts at 240dp, the child ends up 240dp wide.
        constraintLayoutScope.width = Dimension.fillToConstraints
        return Unit
    }
}
