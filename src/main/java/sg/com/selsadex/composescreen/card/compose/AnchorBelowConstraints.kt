/*
 * Positions a ConstraintLayout child vertically between the parent's top and the top of anchorRef,
 * and horizontally between the parent's start and end edges.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AnchorBelowConstraints(private val anchorRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(anchorRef.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
