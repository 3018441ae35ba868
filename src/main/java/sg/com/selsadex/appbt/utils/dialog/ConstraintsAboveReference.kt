/*
 * Confines an element vertically between the parent's top and the reference's top and links start
 * and end to the parent's sides, so ConstraintLayout centers it in that space.
 */
package sg.com.selsadex.appbt.utils.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintsAboveReference(
    val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(reference.top)
    }
}
