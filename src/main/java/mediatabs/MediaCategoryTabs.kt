package mediatabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import sections.SectionComponents
import sg.com.selsadex.composescreen.model.SectionItem

/** The media home's category bar: as the home one, each tab's icon and name centred in a column. */
@Composable
fun MediaCategoryTabs(
    items: List<SectionItem>,
    modifier: Modifier = Modifier,
    selected: SectionItem,
    onSelect: (SectionItem) -> Unit,
) = SectionComponents.SectionCategoryTabs(0, onSelect, currentComposer, modifier, items, selected)
