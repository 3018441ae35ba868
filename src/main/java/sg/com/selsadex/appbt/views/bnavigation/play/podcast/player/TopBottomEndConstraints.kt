/*
 * Links a layout's top, bottom and end to its parent, leaving its start free.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.compose.ConstrainScope

val TopBottomEndConstraints: (ConstrainScope) -> Unit = { scope ->
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(scope.parent.bottom)
    scope.end.linkTo(scope.parent.end)
}
