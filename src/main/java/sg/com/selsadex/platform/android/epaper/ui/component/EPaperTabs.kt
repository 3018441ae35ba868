package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import epaper.data.EPaperTabItem
import kotlinx.collections.immutable.ImmutableList
import tabstyles.EPaperTabsTextStyles

/**
 * The e-paper publication tabs: a row with each publication's icon and title, the selected one
 * underlined, a tap selects (EPaperTabsContent); once a title does not fit, the row shows the icons
 * alone (EPaperTabsTitleOverflowCallback).
 */
@Composable
internal fun EPaperTabs(
    ePaperTabsData: ImmutableList<EPaperTabItem>,
    modifier: Modifier = Modifier,
    selectedTabIndex: Int = 0,
    colors: EPaperTabsColors = EPaperTabsColors(),
    textStyles: EPaperTabsTextStyles = EPaperTabsTextStyles(TextStyle(fontWeight = FontWeight.Bold), TextStyle.Default),
    onTabSelected: (Int) -> Unit = EPaperTabsOnTabSelectedDefault,
) {
    val isTabTitleOverflow = remember { mutableStateOf(false) }
    EPaperTabsContent(modifier, ePaperTabsData, onTabSelected, selectedTabIndex, colors, textStyles, isTabTitleOverflow)()
}
