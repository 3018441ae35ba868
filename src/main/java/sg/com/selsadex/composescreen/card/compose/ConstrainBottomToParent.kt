/*
 * Constraint block that only links a child's bottom to the parent's bottom, leaving its top and
 * sides free.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainBottomToParent : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val constraintLayoutScope = p1 as ConstrainScope
        constraintLayoutScope.bottom.linkTo(constraintLayoutScope.parent.bottom)
        return Unit
    }
}
