/*
 * Builds the title and icon slots of a section header from one section title data, each returned
 * as a composable RowScope lambda for a Row to invoke. The title is padded 8 dp on each side and
 * styled with the theme's section title typography.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import content.SectionTitleData
import theme.LocalAppColors
import theme.appTypography
import theme.sectionTitle

// Title slot of a section header: the title text, tagged for UI tests.
fun SectionHeaderContent(
    model: SectionTitleData
): @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.padding(horizontal = 8.dp)) {
        // The tag embeds the title, so sections that share a title also share a tag.
        Text(
            text = model.title,
            modifier = Modifier.testTag("TITLE_${model.title}"),
            style = appTypography().sectionTitle
        )
    }
}

// Icon slot of a section header, shown only when the link has both a text and a url.
fun SectionHeaderIcon(
    model: SectionTitleData
): @Composable RowScope.() -> Unit = {
    val link = model.link
    if (link != null) {
        // An empty text or url hides the icon, just as a null link does.
        if (link.text.isNotEmpty() && link.url.isNotEmpty()) {
            // Takes the full available width, so the End arrangement pushes the image to the far
            // edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The image has no content description, so accessibility services skip it; the
                // tint follows the current app colors.
                Image(
                    imageVector = ImageVector.vectorResource(2131231317),
                    contentDescription = null,
                    modifier = Modifier.testTag("SECTION_TITLE_ICON"),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.iconTint)
                )
            }
        }
    }
}
