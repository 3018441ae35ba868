/*
 * A constraint block that links only a composable's top to a horizontal anchor passed in by the
 * caller, leaving its other edges unlinked here.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainTopToAnchor(
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.run {
            top.linkTo(anchor)
        }
    }
}
