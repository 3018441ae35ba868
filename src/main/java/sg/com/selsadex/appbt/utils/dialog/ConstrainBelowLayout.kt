package sg.com.selsadex.appbt.utils.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the item below [reference] and stretches it between the parent's start, end and bottom.
 */
class ConstrainBelowLayout(
    val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Both vertical links bound the item between the reference's bottom and the parent's bottom.
     * Start and end span the full parent width.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(reference.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
