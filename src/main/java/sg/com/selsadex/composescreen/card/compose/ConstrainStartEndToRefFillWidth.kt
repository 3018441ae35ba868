/*
 * A constraint block that fills the horizontal gap between the parent's start and a sibling
 * reference's start, pinning the composable's top to the parent and leaving its bottom unlinked.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainStartEndToRefFillWidth(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.run {
            start.linkTo(parent.start)
            end.linkTo(reference.start)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
    }
}
