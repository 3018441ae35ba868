/*
 * A constraint function object passed to constrainAs that sets an element's horizontal span from
 * another reference's edge. No bottom link is set, so the element's height comes from its own
 * content.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/** Aligns the start with [reference], stretches to the parent's end and hangs below [topAnchor]. */
class ConstrainStartToReferenceConstraints(
    val reference: ConstrainedLayoutReference,
    val topAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(reference.start)
            end.linkTo(parent.end)
            top.linkTo(topAnchor)
            // fillToConstraints makes the width exactly the span from reference.start to
            // parent.end, so the element narrows when the reference sits further toward the end.
            width = Dimension.fillToConstraints
        }
    }
}
