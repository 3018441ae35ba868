/*
 * Constrains a child between the parent's start and end, with its top at the reference's bottom
 * and its bottom at the parent's bottom.
 */
package sg.com.selsadex.composescreen.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowReferenceConstraints(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(this.reference.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
    }

}
