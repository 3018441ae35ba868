/*
 * Constraint block that stretches a composable across the parent's width, from the parent's top
 * down to the reference's top edge, so it sits above that anchor.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AboveAnchorConstraints(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(reference.top)
        }
    }
}
