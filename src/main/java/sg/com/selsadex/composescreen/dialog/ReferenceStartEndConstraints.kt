/*
 * Centers a child horizontally on the reference by linking its start and end to the reference's,
 * with its top at the parent's top.
 */
package sg.com.selsadex.composescreen.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceStartEndConstraints(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(this.reference.start)
        scope.end.linkTo(this.reference.end)
        scope.top.linkTo(scope.parent.top)
    }

}
