/*
 * A constraint block that stretches a composable from a reference's start to the parent's end,
 * spanning vertically between a given horizontal anchor and the parent's bottom.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainToRefAnchorFillWidth(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.run {
            start.linkTo(reference.start)
            end.linkTo(parent.end)
            // The caller supplies the top line, such as a sibling's bottom or a horizontal
            // guideline.
            top.linkTo(anchor)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
