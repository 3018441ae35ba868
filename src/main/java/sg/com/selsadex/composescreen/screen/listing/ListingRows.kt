package sg.com.selsadex.composescreen.screen.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content.ContentData
import app.content.SectionTitleData2
import app.theme.AppTheme
import app.ui.helpers2.getThumbnailUrl
import coil.compose.AsyncImage
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.composescreen.card.compose.StandardCardBody
import sg.com.selsadex.composescreen.model.SectionItem
import theme.LocalAppColors

/**
 * The header row of a listing section: its title, tagged for UI tests, and the link arrow at the
 * row's end when the section links on.
 */
@Composable
fun SectionTitleRow(sectionTitle: SectionTitleData2, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = sectionTitle.title,
            modifier = Modifier.weight(1f).testTag("TITLE_${sectionTitle.title}"),
            style = AppTheme.typography.titleLarge
        )
        if (sectionTitle.link != null) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_section_header),
                contentDescription = null,
                modifier = Modifier.testTag("SECTION_TITLE_ICON"),
                colorFilter = ColorFilter.tint(LocalAppColors.current.iconTint)
            )
        }
    }
}

/**
 * A horizontal-thumbnail card: the picture, the title (at most three lines), the description in
 * the lines the title leaves free out of seven, a divider, then the byline with the bookmark and
 * share buttons, which hand the card to [onBookmarkClick] and [onShareClick].
 */
@Composable
fun HorizontalThumbnailCard(
    contentData: ContentData,
    modifier: Modifier = Modifier,
    onBookmarkClick: (ContentData) -> Unit,
    onShareClick: (ContentData) -> Unit
) {
    val titleLineCount = remember { mutableIntStateOf(1) }
    Column(modifier = modifier.testTag("HORIZONTAL_THUMBNAIL_CARD")) {
        AsyncImage(
            model = contentData.getThumbnailUrl(),
            contentDescription = contentData.title,
            modifier = Modifier.fillMaxWidth().aspectRatio(1.36f).background(Color.LightGray, RectangleShape),
            contentScale = ContentScale.Crop
        )
        Text(
            text = contentData.title,
            modifier = Modifier.testTag("TITLE_" + contentData.title).padding(16.dp, 16.dp, 16.dp, 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            onTextLayout = { titleLineCount.intValue = it.lineCount },
            style = AppTheme.typography.headlineSmall
        )
        Text(
            text = contentData.description,
            modifier = Modifier.testTag("DESCRIPTION_" + contentData.description).padding(16.dp, 8.dp),
            lineHeight = 22.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = (7 - titleLineCount.intValue).coerceAtLeast(1),
            style = AppTheme.typography.bodyLarge
        )
        HorizontalDivider(Modifier.fillMaxWidth().padding(16.dp, 8.dp), thickness = 1.dp, color = Color.Gray)
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp).height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            StandardCardBody(contentData, Modifier.weight(1f))
            IconButton(onClick = { onBookmarkClick(contentData) }) {
                val bookmarked = contentData.article?.isBookmarked ?: false
                Icon(
                    painter = painterResource(if (bookmarked) R.drawable.ic_card_bookmark_on else R.drawable.ic_card_bookmark_off),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
            IconButton(onClick = { onShareClick(contentData) }) {
                Icon(painter = painterResource(R.drawable.ic_menu_share), contentDescription = null, tint = Color.Unspecified)
            }
        }
    }
}

/** A row of a section list: the section's name; a tap hands the section to [onClick]. */
@Composable
fun SectionItemRow(item: SectionItem, modifier: Modifier = Modifier, onClick: (SectionItem) -> Unit) =
    SectionItemRow(item, modifier, true, onClick)

/** The row as its restart body (app.compose.section.SectionItemComposable) recalls it: not tappable unless [enabled]. */
@Composable
fun SectionItemRow(item: SectionItem, modifier: Modifier = Modifier, enabled: Boolean, onClick: (SectionItem) -> Unit) {
    Text(
        text = item.name,
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled) { onClick(item) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("SECTION_ITEM_${item.code}"),
        style = AppTheme.typography.titleMedium
    )
}
