/*
 * Anchors an element's bottom edge to its parent's bottom and sets no other edge.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        bottom.linkTo(parent.bottom)
    }
}
