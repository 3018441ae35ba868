/*
 * Stores the arguments for EPaperTabs and calls it with them when invoked. Arguments are passed by
 * position, so their order must stay in line with EPaperTabs' parameter list.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import epaper.data.EPaperTabItem
import kotlinx.collections.immutable.ImmutableList
import tabstyles.EPaperTabsTextStyles

internal class EPaperTabsUpdate(
    private val ePaperTabsData: ImmutableList<EPaperTabItem>,
    private val modifier: Modifier,
    private val selectedTabIndex: Int,
    private val colors: EPaperTabsColors,
    private val textStyles: EPaperTabsTextStyles,
    private val onTabSelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Recomposes the tab strip with exactly the stored values; nothing is changed on the way
        // through.
        EPaperTabs(
            ePaperTabsData,
            modifier,
            selectedTabIndex,
            colors,
            textStyles,
            onTabSelected,
        )
    }
}
