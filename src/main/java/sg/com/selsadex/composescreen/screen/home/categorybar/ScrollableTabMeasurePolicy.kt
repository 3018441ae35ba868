/*
 * Measures a scrollable tab row in which each tab keeps its own width, then defers placement to
 * ScrollableTabPlacement along with the scroll state and selected index. Tabs are subcomposed into
 * the Tabs slot and measured first, because their summed widths and tallest height fix the layout
 * size. The indicator and divider lambdas are only forwarded here, not composed. The companion's
 * create builds the same policy from a Float spacing and Composer-taking functions.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

/** The tabs' minimum width (CategoryBarKt.ZeroOffset as a Dp). */
private val ZeroOffset = Dp(0f)

internal class ScrollableTabMeasurePolicy(
    private val spacing: Dp,
    private val tabsContent: @Composable () -> Unit,
    private val indicatorContent: @Composable () -> Unit,
    private val tabState: TabScrollState,
    private val selectedTab: Int,
    private val dividerContent: @Composable (List<TabPosition>) -> Unit
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {

    override fun invoke(measureScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult =
        with(measureScope) {
            // ZeroOffset is 0 dp, so this is 0 px, and the minWidth below lets each tab be as
            // narrow as its content wants.
            val vertical = ZeroOffset.roundToPx()
            val indicatorSpacing = spacing.roundToPx()
            // Only minWidth changes; the parent's maxWidth and height limits still bound every
            // tab.
            val tabContentConstraints = constraints.copy(minWidth = vertical)
            val tabPlaceables = subcompose(TabSlots.Tabs, tabsContent).map {
                it.measure(tabContentConstraints)
            }
            var layoutHeight = 0
            // Spacing counts on both sides: 16 dp at density 2.0 gives indicatorSpacing 32, so
            // tabs of 100, 120 and 90 px give 64 + 310 = 374 px. With no tabs the size is 64 by 0.
            var layoutWidth = indicatorSpacing * 2
            tabPlaceables.forEach { placeable ->
                layoutWidth += placeable.width
                layoutHeight = maxOf(layoutHeight, placeable.height)
            }
            layout(
                width = layoutWidth,
                height = layoutHeight,
                placementBlock = ScrollableTabPlacement(
                    indicatorSpacing = indicatorSpacing,
                    tabPlaceables = tabPlaceables,
                    scope = measureScope,
                    indicatorContent = indicatorContent,
                    tabState = tabState,
                    selectedTab = selectedTab,
                    constraints = constraints,
                    layoutWidth = Ref.IntRef().also { it.element = layoutWidth },
                    layoutHeight = Ref.IntRef().also { it.element = layoutHeight },
                    dividerContent = dividerContent
                )
            )
        }

    // Each wrapper calls the given function with currentComposer and 0 as its Int argument
    // whenever that slot is composed.
    companion object {
        /** The Java-callable form: the spacing as its Float value (the constructor's Dp makes its JVM form unnamable), the slots as the Java bodies' composable lambdas. */
        @JvmStatic
        fun create(
            spacing: Float,
            tabsContent: (Composer, Int) -> Any?,
            indicatorContent: (Composer, Int) -> Any?,
            tabState: TabScrollState,
            selectedTab: Int,
            dividerContent: (List<TabPosition>, Composer, Int) -> Any?
        ) = ScrollableTabMeasurePolicy(Dp(spacing), { tabsContent(currentComposer, 0) }, { indicatorContent(currentComposer, 0) },
            tabState, selectedTab, { dividerContent(it, currentComposer, 0) })
    }
}
