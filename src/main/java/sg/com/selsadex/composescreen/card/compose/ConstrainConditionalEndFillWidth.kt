/*
 * Supplies a constraint block for a ConstrainScope that stretches a composable from the parent's
 * start to the start of one of two sibling references and centers it vertically in the parent.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.content.ContentData
import app.ui.helpers2.isFirstSegmentLive

internal class ConstrainConditionalEndFillWidth(
    private val state: ContentData,
    private val trueRef: ConstrainedLayoutReference, // end target when state.isFirstSegmentLive()
    private val falseRef: ConstrainedLayoutReference // end target otherwise
) : (ConstrainScope) -> Unit {

    override fun invoke(c: ConstrainScope) {
        c.run {

            start.linkTo(parent.start)

            // The state is read on every invoke, so the end target follows the state at that call.
            if (state.isFirstSegmentLive()) {
                end.linkTo(trueRef.start)
            } else {
                end.linkTo(falseRef.start)
            }

            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
