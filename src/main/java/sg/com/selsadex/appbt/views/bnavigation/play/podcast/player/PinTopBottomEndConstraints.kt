/*
 * A reusable Compose constraint block that links top, bottom and end to the parent while leaving
 * start unconstrained.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.constraintlayout.compose.ConstrainScope

object PinTopBottomEndConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(anchor = parent.top)
            bottom.linkTo(anchor = parent.bottom)
            end.linkTo(anchor = parent.end)
        }
    }
}
