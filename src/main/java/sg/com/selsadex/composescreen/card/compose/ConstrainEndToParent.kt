/*
 * A constraint block that anchors only a composable's end edge to the parent's end edge.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainEndToParent : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.run {
            end.linkTo(parent.end)
        }
    }
}
