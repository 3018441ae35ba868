package mediatabs

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.composescreen.screen.home.categorybar.columnTabItemContent
import tabs.ScrollableSectionTabs

/** The media home's category bar: as the home one, each tab's icon and name centred in a column. */
@Composable
fun MediaCategoryTabs(
    items: List<SectionItem>,
    modifier: Modifier = Modifier,
    selected: SectionItem,
    onSelect: (SectionItem) -> Unit,
) = ScrollableSectionTabs(items, modifier, selected, onSelect, PaddingValues(0.dp, 8.dp), ::columnTabItemContent)
