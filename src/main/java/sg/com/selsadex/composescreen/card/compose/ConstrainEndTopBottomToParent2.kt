package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope

// Constrains the target's end to parent's end, with both top and bottom linked to parent.
internal object ConstrainEndTopBottomToParent2 : (ConstrainScope) -> Unit {

    /**
     * Same links as ConstrainEndTopBottomToParent: aligned to the end and vertically centred in
     * the parent.
     */
    override fun invoke(c: ConstrainScope) {
        c.run {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
