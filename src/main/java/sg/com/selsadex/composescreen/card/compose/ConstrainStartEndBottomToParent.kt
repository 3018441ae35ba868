/*
 * Pins a composable to the parent's bottom and links both sides to the parent's sides, so it is
 * horizontally centered at its own width.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

/*-----      -----     CONSTRAINS     -----     -----*/
internal object ConstrainStartEndBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }

}
