package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Links all four sides to the parent and fills its width. */
object ConstrainToParentFillWidth : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // Only the width is stretched. Height keeps its default, so the element sits centred
            // vertically inside the parent.
            width = Dimension.fillToConstraints
        }
    }
}
