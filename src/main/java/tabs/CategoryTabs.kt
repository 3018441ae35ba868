package tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.util.helpers.AppUtils
import sg.com.selsadex.composescreen.model.SectionItem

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
) = AppUtils.SectionCategoryBar(0, onSelect, currentComposer, modifier, items, selected)
