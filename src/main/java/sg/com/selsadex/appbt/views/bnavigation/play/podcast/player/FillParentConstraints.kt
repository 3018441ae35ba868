/*
 * Links all four edges of a layout to the matching edges of its parent.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.compose.ConstrainScope

val FillParentConstraints: (ConstrainScope) -> Unit = { scope ->
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(scope.parent.bottom)
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
}
