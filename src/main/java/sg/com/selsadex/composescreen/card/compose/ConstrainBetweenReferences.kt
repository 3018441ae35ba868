/*
 * Constraint block that fits an element vertically between two references: top at above's bottom,
 * bottom at below's top, and height stretched to fill that gap; horizontal placement is left
 * unset.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenReferences (
    @JvmField val above: ConstrainedLayoutReference,
    @JvmField val below: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope){
        constrainScope.top.linkTo(above.bottom)
        constrainScope.bottom.linkTo(below.top)
        constrainScope.height = Dimension.fillToConstraints
    }
}
