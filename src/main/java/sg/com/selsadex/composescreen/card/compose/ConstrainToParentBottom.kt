/*
 * Singleton constraint block that pins an element's bottom edge to the parent's bottom and sets
 * nothing else.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope){
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }
}
