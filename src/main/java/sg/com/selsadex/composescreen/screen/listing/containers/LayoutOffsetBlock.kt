/*
 * Placement step for one measured item in a row: it places the placeable at an x offset of spacing
 * when index is 0 and at 0 otherwise, always with y 0.
 */
package sg.com.selsadex.composescreen.screen.listing.containers

import androidx.compose.ui.layout.Placeable

class LayoutOffsetBlock(val index: Int, val spacing: Int, val placeable: Placeable, val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // All three kinds place the same way; placeRelative mirrors x in right-to-left layouts.
        when (kind) {
            0 ->
                with(scope) { placeable.placeRelative(if (index == 0) spacing else 0, 0) }
            1 ->
                with(scope) { placeable.placeRelative(if (index == 0) spacing else 0, 0) }
            else ->
                with(scope) { placeable.placeRelative(if (index == 0) spacing else 0, 0) }
        }
    }
}
