/*
 * Builds the content lambdas that draw one category tab: the section's icon through ShimmerImage,
 * then its name in 10 sp text 8 dp below. Both builders take the selected index and this tab's
 * index. Inside the lambda they compare these to choose an active or plain icon, a dark or light
 * variant from isSystemInDarkTheme, and a headline or subtitle style. The lambdas are ColumnScope
 * extensions, so the caller's column stacks icon and text. The icon and text logic is written out
 * twice and must be changed in both places.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ShimmerImage
import image.TabIconSpec
import sg.com.selsadex.composescreen.model.SectionItem
import app.theme.AppTheme.LocalSpacing
import typography.createHeadlineTextStyle
import typography.createSubtitleTextStyle
import androidx.compose.foundation.layout.size

/** Tab content: the section's icon above its name. */
internal fun tabItemContent(
    selectedIndex: Int,
    index: Int,
    item: SectionItem
): @Composable ColumnScope.() -> Unit = {
    ShimmerImage(
        // Icon URL and drawable resource id for the selection state and theme.
        spec = when {
            // Selection is checked together with theme: with selectedIndex 2, index 2 and a dark
            // system theme, the icon comes from iconActiveDarkMode.
            selectedIndex == index && isSystemInDarkTheme() -> TabIconSpec(
                url = item.iconActiveDarkMode,
                errorDrawableId = 2131231754
            )
            selectedIndex == index && !isSystemInDarkTheme() -> TabIconSpec(
                url = item.iconActive,
                errorDrawableId = 2131231753
            )
            // Unselected tabs take iconDarkMode in a dark theme and icon in a light one.
            selectedIndex != index && isSystemInDarkTheme() -> TabIconSpec(
                url = item.iconDarkMode,
                errorDrawableId = 2131231755
            )
            selectedIndex != index && !isSystemInDarkTheme() -> TabIconSpec(
                url = item.icon,
                errorDrawableId = 2131231756
            )
            else -> TabIconSpec(
                url = item.icon,
                errorDrawableId = 2131231753
            )
        },
        modifier = Modifier.testTag("IMAGE_VIEW").size(LocalSpacing.current.dimension19.dp)
    )
    Text(
        text = item.name,
        modifier = Modifier
            .testTag("TEXT_" + item.name)
            .padding(top = 8.dp),
        fontSize = 10.sp,
        style = when {
            // Only the selected tab gets the headline style. The explicit fontSize overrides the
            // style's size, so both cases render at 10 sp.
            selectedIndex == index -> createHeadlineTextStyle()
            else -> createSubtitleTextStyle()
        }
    )
}

/** Same tab content, laid out in a horizontally centered column. */
internal fun columnTabItemContent(
    selectedIndex: Int,
    index: Int,
    item: SectionItem
): @Composable ColumnScope.() -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Nests its own Column centered horizontally, so icon and name line up on their centers
        // whatever alignment the calling column uses.
        ShimmerImage(
            // Icon URL and drawable resource id for the selection state and theme.
            spec = when {
                selectedIndex == index && isSystemInDarkTheme() -> TabIconSpec(
                    url = item.iconActiveDarkMode,
                    errorDrawableId = 2131231754
                )
                selectedIndex == index && !isSystemInDarkTheme() -> TabIconSpec(
                    url = item.iconActive,
                    errorDrawableId = 2131231753
                )
                selectedIndex != index && isSystemInDarkTheme() -> TabIconSpec(
                    url = item.iconDarkMode,
                    errorDrawableId = 2131231755
                )
                selectedIndex != index && !isSystemInDarkTheme() -> TabIconSpec(
                    url = item.icon,
                    errorDrawableId = 2131231756
                )
                else -> TabIconSpec(
                    url = item.icon,
                    errorDrawableId = 2131231753
                )
            },
            modifier = Modifier.testTag("IMAGE_VIEW").size(LocalSpacing.current.dimension19.dp)
        )
        // Test tags identify the pieces: each icon is tagged IMAGE_VIEW and the text TEXT_ plus
        // the name, e.g. TEXT_Food for a section named Food.
        Text(
            text = item.name,
            modifier = Modifier
                .testTag("TEXT_" + item.name)
                .padding(top = 8.dp),
            fontSize = 10.sp,
            style = when {
                selectedIndex == index -> createHeadlineTextStyle()
                else -> createSubtitleTextStyle()
            }
        )
    }
}
