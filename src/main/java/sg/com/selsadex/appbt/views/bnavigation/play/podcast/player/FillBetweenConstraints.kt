/*
 * Constraint lambda that spans a layout from the parent's top to its bottom, and horizontally from
 * startRef's end to endRef's end.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillBetweenConstraints(
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // fillToConstraints sizes the width to the span between the start and end links below, not
        // to the content.
        scope.width = Dimension.fillToConstraints
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(startRef.end)
        scope.end.linkTo(endRef.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
