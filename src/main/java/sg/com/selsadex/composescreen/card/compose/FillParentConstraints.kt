/*
 * Constraint block linking all four edges of a child to the matching parent edges, so the child is
 * centered in the parent and keeps its own size.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

object FillParentConstraints : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val constraintLayoutScope = p1 as ConstrainScope
        constraintLayoutScope.start.linkTo(constraintLayoutScope.parent.start)
        constraintLayoutScope.end.linkTo(constraintLayoutScope.parent.end)
        constraintLayoutScope.top.linkTo(constraintLayoutScope.parent.top)
        constraintLayoutScope.bottom.linkTo(constraintLayoutScope.parent.bottom)
        return Unit
    }
}
