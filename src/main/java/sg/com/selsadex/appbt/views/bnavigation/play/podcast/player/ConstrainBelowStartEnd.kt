/*
 * Constraint lambda that puts a layout at the parent's top-start corner, with its bottom held
 * above belowRef's top and its end held before endRef's start.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowStartEnd(
    val belowRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(belowRef.top)
        scope.end.linkTo(endRef.start)
    }
}
