/*
 * Constraint block that stretches a composable across the parent's width, from the reference's
 * bottom edge down to the parent's bottom, so it sits below that anchor.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowAnchorConstraints(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(reference.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)

        }
    }
}
