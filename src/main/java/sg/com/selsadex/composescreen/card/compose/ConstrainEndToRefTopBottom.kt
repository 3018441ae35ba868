package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Constrains the target's end to the reference's start, with top and bottom matched to parent.
internal class ConstrainEndToRefTopBottom(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    /**
     * Same links as ConstrainEndToRefTopBottomParent: the target sits just before the reference,
     * vertically centred in the parent.
     */
    override fun invoke(c: ConstrainScope) {
        c.run {
            end.linkTo(reference.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
