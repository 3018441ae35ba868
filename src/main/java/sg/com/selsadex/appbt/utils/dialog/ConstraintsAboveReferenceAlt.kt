/*
 * Links the same four edges as ConstraintsAboveReference: the element sits below the parent's top
 * and above the reference, and its start and end are tied to the parent.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintsAboveReferenceAlt(val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(reference.top)
    }
}
