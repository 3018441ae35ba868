/*
 * Constrains a row child to run from the parent's start edge to the start of one of two sibling
 * references, with its width stretched to fill that span.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.content.ContentData
import app.ui.helpers2.isFirstSegmentLive

internal class SiblingRowConstraints(
    private val state: ContentData,
    private val primaryRef: ConstrainedLayoutReference,
    private val fallbackRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        // The choice is made from state each time the block runs: primaryRef when the first
        // segment is live, fallbackRef otherwise.
        if (state.isFirstSegmentLive()) end.linkTo(primaryRef.start)
        else end.linkTo(fallbackRef.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
    }
}
