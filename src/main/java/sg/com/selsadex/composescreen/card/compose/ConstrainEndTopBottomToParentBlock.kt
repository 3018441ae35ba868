/*
 * Sets the same end, top and bottom links to the parent as ConstrainEndTopBottomToParent and
 * leaves the start and the size unconstrained.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEndTopBottomToParentBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
