/*
 * Constraint block that puts an element's top at the bottom of the above reference and its start
 * at the parent's start edge.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowReference(
    @JvmField val above: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope){
        constrainScope.top.linkTo(above.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}
