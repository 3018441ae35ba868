/*
 * Pins an element to the parent's end and links both its top and bottom to the parent, so the
 * element is centred vertically.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainEndTopBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
