/*
 * Supplies the LazyRow's item list. Each call builds one content-type function and one item
 * renderer over ePaperTabsData, then registers one item per tab. Every item is drawn by the same
 * EPaperTabsItemContent.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import epaper.data.EPaperTabItem
import kotlinx.collections.immutable.ImmutableList
import tabstyles.EPaperTabsTextStyles

internal class EPaperTabsRowContent(
    private val ePaperTabsData: ImmutableList<EPaperTabItem>,
    private val onTabSelected: (Int) -> Unit,
    private val selectedTabIndex: Int,
    private val colors: EPaperTabsColors,
    private val textStyles: EPaperTabsTextStyles,
    private val isTabTitleOverflow: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Returns null for every index, so all tabs share one content type.
        val contentType = EPaperTabsItemKey(ePaperTabsData)

        val itemContent = EPaperTabsItemContent(
            items = ePaperTabsData,
            ePaperTabsData = ePaperTabsData,
            onTabSelected = onTabSelected,
            selectedTabIndex = selectedTabIndex,
            colors = colors,
            textStyles = textStyles,
            isTabTitleOverflow = isTabTitleOverflow,
        )

        // With key = null, items are identified by position. count equals the list size, so
        // indices run from 0 to size - 1 and always fall within the list.
        scope.items(
            count = ePaperTabsData.size,
            key = null,
            contentType = contentType,
        ) { index ->
            itemContent(this, index)
        }
    }
}
