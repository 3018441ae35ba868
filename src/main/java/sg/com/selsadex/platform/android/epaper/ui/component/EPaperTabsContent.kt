/*
 * Lays out the tab strip as a full-width, wrap-height lazy row painted with the current theme's
 * background colour. All tab data, callbacks, colours and styles pass unchanged to
 * EPaperTabsRowContent, which builds the row's items. isTabTitleOverflow is one MutableState
 * shared by every tab, so one title's layout result affects them all.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperTheme
import epaper.data.EPaperTabItem
import kotlinx.collections.immutable.ImmutableList
import tabstyles.EPaperTabsTextStyles

internal class EPaperTabsContent(
    private val modifier: Modifier,
    private val ePaperTabsData: ImmutableList<EPaperTabItem>,
    private val onTabSelected: (Int) -> Unit,
    private val selectedTabIndex: Int,
    private val colors: EPaperTabsColors,
    private val textStyles: EPaperTabsTextStyles,
    private val isTabTitleOverflow: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // SpaceEvenly only matters if the items do not fill the width. Each item already asks for
        // an equal fraction of the parent.
        LazyRow(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(LocalEPaperTheme.current.backgroundColor),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            content = EPaperTabsRowContent(
                ePaperTabsData,
                onTabSelected,
                selectedTabIndex,
                colors,
                textStyles,
                isTabTitleOverflow,
            ),
        )
    }
}
