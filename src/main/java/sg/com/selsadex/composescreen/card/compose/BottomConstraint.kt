/*
 * Constraint block that pins a laid-out item's bottom edge to its parent's bottom.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

object BottomConstraint: (ConstrainScope) -> Unit  {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
