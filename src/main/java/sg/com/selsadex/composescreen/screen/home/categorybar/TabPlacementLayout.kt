/*
 * Runs the placement step for FixedTabMeasurePolicy, subcomposing the Divider and Indicator slots
 * only now that the row's size is known. Tabs are placed first, then the divider, then the
 * indicator, so later content draws above earlier content.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Places the [placeables] side by side with equal widths, then the divider
 * along the bottom edge and the indicator across the whole row.
 */
internal class TabPlacementLayout(
    private val placeables: List<Placeable>,
    private val scope: SubcomposeMeasureScope,
    private val contentLambda: @Composable () -> Unit,
    private val tabWidth: Int,
    private val constraints: Constraints,
    private val height: Int,
    private val indicatorContent: @Composable (List<TabPosition>) -> Unit,
    private val indicatorOffsets: List<TabPosition>,
    private val width: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        // placeRelative mirrors x in right-to-left layouts, so tab 0 sits at the start edge.
        placeables.forEachIndexed { index, placeable ->
            with(placementScope) { placeable.placeRelative(index * tabWidth, 0) }
        }
        // minHeight is set to 0 so the divider keeps its own height; a row height of 120 and a 2
        // px divider give y 118.
        scope.subcompose(TabSlots.Divider, contentLambda)
            .map { it.measure(constraints.copy(minHeight = 0)) }
            .forEach { with(placementScope) { it.placeRelative(0, height - it.height) } }

        scope.subcompose(TabSlots.Indicator) {
            indicatorContent(indicatorOffsets)
        }
            .map { measurable ->
                measurable.measure(Constraints.fixed(this.width, this.height))
            }
            .forEach { with(placementScope) { it.placeRelative(0, 0) } }
    }
}
