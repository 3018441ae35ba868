/*
 * Pins a layout to the parent's bottom and stretches its width from edge to edge; its top stays
 * unconstrained, so its height follows the content.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val FillWidthBottomConstraints: (ConstrainScope) -> Unit = { scope ->
    scope.width = Dimension.fillToConstraints
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.bottom.linkTo(scope.parent.bottom)
}
