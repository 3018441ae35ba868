package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// Constrains the target's end to the reference's start, with top and bottom matched to parent.
internal class ConstrainEndToRefTopBottomParent(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.run {
            // Ending at the reference's start places the target just before it, and with start
            // unlinked the width stays at wrap size.
            end.linkTo(reference.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
