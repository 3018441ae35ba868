package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains the target's start to parent's start, its end to [reference]'s start
 * and its top to parent's top; the width fills the constraints.
 */
internal class ConstrainStartToRefFillWidth(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.run {

            start.linkTo(parent.start)
            end.linkTo(reference.start)
            top.linkTo(parent.top)
            // The width spans exactly the gap from the parent's start to the reference's start,
            // and shrinks as the reference grows.
            width = Dimension.fillToConstraints
        }
    }
}
