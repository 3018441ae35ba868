package tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.composescreen.screen.home.categorybar.ScrollableTabMeasurePolicy
import sg.com.selsadex.composescreen.screen.home.categorybar.TabListPlaceholder
import sg.com.selsadex.composescreen.screen.home.categorybar.TabScrollState
import sg.com.selsadex.composescreen.screen.home.categorybar.tabItemContent
import theme.LocalAppColors

/**
 * The home screen's category bar: one tab per section (icon over name) in a row that scrolls
 * sideways and brings the selected tab into view. A tap hands the tab's section to [onSelect].
 */
@Composable
fun CategoryTabs(
    items: List<SectionItem>,
    modifier: Modifier = Modifier,
    selected: SectionItem,
    onSelect: (SectionItem) -> Unit,
) = ScrollableSectionTabs(items, modifier, selected, onSelect, PaddingValues(8.dp, 8.dp), ::tabItemContent)

/** The scrollable tab row shared by the home and media category bars. */
@Composable
internal fun ScrollableSectionTabs(
    items: List<SectionItem>,
    modifier: Modifier,
    selected: SectionItem,
    onSelect: (SectionItem) -> Unit,
    tabPadding: PaddingValues,
    content: (Int, Int, SectionItem) -> @Composable ColumnScope.() -> Unit,
) {
    val selectedIndex = items.indexOf(selected)
    val scroll = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val tabScrollState = remember(scroll, coroutineScope) { TabScrollState(scroll, coroutineScope) }
    val contentColor = LocalAppColors.current.onSurface
    val tabs: @Composable () -> Unit = {
        items.forEachIndexed { index, item ->
            Tab(
                selected = index == selectedIndex,
                onClick = { onSelect(item) },
                modifier = Modifier.testTag("TAB_" + item.name).wrapContentSize().padding(tabPadding)
                    .background(Color.Transparent, RectangleShape),
                selectedContentColor = contentColor,
                unselectedContentColor = contentColor,
                content = content(selectedIndex, index, item),
            )
        }
    }
    SubcomposeLayout(
        modifier.fillMaxWidth().wrapContentSize(Alignment.CenterStart).horizontalScroll(scroll).selectableGroup()
            .clipToBounds(),
        ScrollableTabMeasurePolicy(0.dp, tabs, {}, tabScrollState, selectedIndex, TabListPlaceholder.DefaultInstance),
    )
}
