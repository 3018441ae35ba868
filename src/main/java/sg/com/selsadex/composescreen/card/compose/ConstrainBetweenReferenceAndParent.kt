package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Fills the space between the parent's start and the start of [anchorReference], vertically centred in the parent. */
class ConstrainBetweenReferenceAndParent(val anchorReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            // Ending at the anchor's start places the element beside it, not over it. Height keeps
            // its default wrap content and is centred between the parent's top and bottom.
            end.linkTo(anchorReference.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
