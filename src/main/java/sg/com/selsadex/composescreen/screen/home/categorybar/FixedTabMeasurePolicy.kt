/*
 * Measures a row of tabs that split the incoming maximum width equally, then hands placement to
 * TabPlacementLayout. Tabs are subcomposed and measured first because their count sets each tab's
 * width. The tallest tab sets the row height, and per-tab dp offsets are precomputed.
 * indicatorContent is passed as the placement's contentLambda, and dividerContent as its
 * position-taking indicatorContent.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

internal class FixedTabMeasurePolicy(
    private val tabsContent: @Composable () -> Unit,
    private val indicatorContent: @Composable () -> Unit,
    private val dividerContent: @Composable (List<TabPosition>) -> Unit
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult =
        with(measureScope) {
            val tabMeasurables = subcompose(TabSlots.Tabs, tabsContent)
            val tabCount = tabMeasurables.size
            // Integer division: a 1000 px width and 3 tabs give 333 px each, leaving 1 px unfilled
            // on the right because layoutWidth stays at maxWidth.
            val tabWidth = constraints.maxWidth / tabCount
            val tabContentConstraints = constraints.copy(
                minWidth = tabWidth,
                maxWidth = tabWidth
            )
            val tabPlaceables = tabMeasurables.map {
                it.measure(tabContentConstraints)
            }
            val layoutWidth = constraints.maxWidth
            val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0
            val tabPositions = List(tabCount) {
                // Left edge and width in dp: 270 px at density 2.0 gives 135 dp, so tab 2 starts
                // at 270 dp.
                TabPosition((tabWidth.toDp() * it).value, tabWidth.toDp().value)
            }
            layout(
                width = layoutWidth,
                height = layoutHeight,
                placementBlock = TabPlacementLayout(
                    placeables = tabPlaceables,
                    scope = measureScope,
                    contentLambda = indicatorContent,
                    tabWidth = tabWidth,
                    constraints = constraints,
                    height = layoutHeight,
                    indicatorContent = dividerContent,
                    indicatorOffsets = tabPositions,
                    width = layoutWidth
                )
            )
        }
}
