/*
 * Anchors a composable's bottom to the parent's bottom and both sides to the parent's sides,
 * centering it horizontally without changing its width.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

/*-----      -----     CONSTRAINS     -----     -----*/
internal object ConstrainStretchBottomToParent : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
