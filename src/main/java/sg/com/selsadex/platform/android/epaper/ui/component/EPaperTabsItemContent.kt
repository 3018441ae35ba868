/*
 * Composes a single tab: an icon, an optional one-line title and an underline, stacked in a
 * column. A tab counts as selected when its index equals selectedTabIndex, and that choice picks
 * both the text colour and style and the underline colour. Colours come in light/dark pairs
 * resolved through the theme's themedColor. Each visible title's layout writes didOverflowWidth
 * into the shared isTabTitleOverflow state. Once it is true, no tab composes its title, so no
 * layout callback runs and nothing here sets it back to false.
 */
package sg.com.selsadex.platform.android.epaper.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import sg.com.selsadex.platform.android.epaper.ui.theme.LocalEPaperTheme
import epaper.data.EPaperTabItem
import kotlinx.collections.immutable.ImmutableList
import tabstyles.EPaperTabsTextStyles

internal class EPaperTabsItemContent(
    private val items: List<EPaperTabItem>,
    private val ePaperTabsData: ImmutableList<EPaperTabItem>,
    private val onTabSelected: (Int) -> Unit,
    private val selectedTabIndex: Int,
    private val colors: EPaperTabsColors,
    private val textStyles: EPaperTabsTextStyles,
    private val isTabTitleOverflow: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is out of range. The row registers exactly ePaperTabsData.size items,
        // and items is that same list.
        val tabItem = items[index]
        // Each tab takes an equal share of the row width.
        Column(
            modifier = with(scope) {
                // With 4 tabs each column takes 1.0 / 4 = 0.25 of the parent width. An empty list
                // registers no items, so the division is never reached. The click handler is
                // remembered per callback and index, so recomposition reuses the same instance.
                Modifier.fillParentMaxWidth(1.0f / ePaperTabsData.size)
            }.clickable(onClick = remember(onTabSelected, index) { EPaperTabsItemClick(onTabSelected, index) }),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 30.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon follows the system dark-mode setting, while text and underline colours
                // go through the theme's themedColor.
                val icon = if (isSystemInDarkTheme()) tabItem.iconResDark else tabItem.iconResLight
                // Loads the icon with Coil and crops it into a 20 dp circle, using the title as
                // its accessibility description.
                AsyncImage(
                    model = icon,
                    contentDescription = tabItem.title,
                    modifier = Modifier.size(20.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )

                // The title is left out once it has overflowed the tab width.
                if (!isTabTitleOverflow.value) {
                    // Selected and unselected tabs read separate light/dark colour pairs; .value
                    // takes the resolved colour.
                    val color = if (index == selectedTabIndex) {
                        LocalEPaperTheme.current.themedColor(
                            colors.activeTabTextColorLight,
                            colors.activeTabTextColorDark,
                        ).value
                    } else {
                        LocalEPaperTheme.current.themedColor(
                            colors.inactiveTabTextColorLight,
                            colors.inactiveTabTextColorDark,
                        ).value
                    }
                    // Selected and unselected tabs use different text styles from the same
                    // EPaperTabsTextStyles.
                    val textStyle = if (index == selectedTabIndex) {
                        textStyles.selected
                    } else {
                        textStyles.normal
                    }
                    // The title is kept to one line with an ellipsis. After layout, the callback
                    // stores whether it overflowed, which recomposes every tab reading the shared
                    // state. The callback is remembered per state object, so the same instance is
                    // reused.
                    Text(
                        text = tabItem.title,
                        modifier = Modifier.padding(start = 10.dp),
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        onTextLayout = remember(isTabTitleOverflow) {
                            EPaperTabsTitleOverflowCallback(isTabTitleOverflow)
                        },
                        style = textStyle,
                    )
                }
            }
            // A 2 dp underline under each tab, coloured as active or inactive just like the title.
            HorizontalDivider(
                thickness = 2.dp,
                color = if (index == selectedTabIndex) {
                    LocalEPaperTheme.current.themedColor(
                        colors.activeTabUnderlineColorLight,
                        colors.activeTabUnderlineColorDark,
                    ).value
                } else {
                    LocalEPaperTheme.current.themedColor(
                        colors.inactiveTabUnderlineColorLight,
                        colors.inactiveTabUnderlineColorDark,
                    ).value
                },
            )
        }
    }
}
