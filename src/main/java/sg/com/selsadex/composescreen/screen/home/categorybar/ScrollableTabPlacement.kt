package sg.com.selsadex.composescreen.screen.home.categorybar

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Places the scrollable row's tabs one after another behind [indicatorSpacing], then the divider
 * along the bottom edge and the indicator over the row, and scrolls the selected tab into the
 * middle of the visible width when the selection has moved.
 */
internal class ScrollableTabPlacement(
    private val indicatorSpacing: Int,
    private val tabPlaceables: List<Placeable>,
    private val scope: SubcomposeMeasureScope,
    private val indicatorContent: @Composable () -> Unit,
    private val tabState: TabScrollState,
    private val selectedTab: Int,
    private val constraints: Constraints,
    private val layoutWidth: Ref.IntRef,
    private val layoutHeight: Ref.IntRef,
    private val dividerContent: @Composable (List<TabPosition>) -> Unit
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val tabPositions = mutableListOf<TabPosition>()
        var left = indicatorSpacing
        tabPlaceables.forEach { placeable ->
            with(placementScope) { placeable.placeRelative(left, 0) }
            with(scope) { tabPositions.add(TabPosition(left.toDp().value, placeable.width.toDp().value)) }
            left += placeable.width
        }
        scope.subcompose(TabSlots.Divider, indicatorContent)
            .map { it.measure(constraints.copy(minHeight = 0, minWidth = layoutWidth.element, maxWidth = layoutWidth.element)) }
            .forEach { with(placementScope) { it.placeRelative(0, layoutHeight.element - it.height) } }
        scope.subcompose(TabSlots.Indicator) { dividerContent(tabPositions) }
            .map { it.measure(Constraints.fixed(layoutWidth.element, layoutHeight.element)) }
            .forEach { with(placementScope) { it.placeRelative(0, 0) } }

        val selected = tabPositions.getOrNull(selectedTab) ?: return
        if (tabState.selectedOffset == selectedTab) return
        tabState.selectedOffset = selectedTab
        with(scope) {
            // The selected tab's centre goes to the middle of the visible row, kept inside the
            // scroll range.
            // The row scrolls, so its constraints are unbounded: the visible width is what the
            // scroll state cannot scroll past.
            val visibleWidth = layoutWidth.element - tabState.scrollState.maxValue
            val tabCentre = androidx.compose.ui.unit.Dp(selected.left + selected.width / 2).roundToPx()
            val target = (tabCentre - visibleWidth / 2).coerceIn(0, (layoutWidth.element - visibleWidth).coerceAtLeast(0))
            tabState.coroutineScope.launch { scrollToOffset(tabState, target) }
        }
    }
}
