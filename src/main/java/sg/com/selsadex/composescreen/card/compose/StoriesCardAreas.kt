package sg.com.selsadex.composescreen.card.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.content.ContentData
import app.theme.AppTheme
import authordate.AuthorDate

/** The headline of a stories card. */
@Composable
fun StoriesCardMainTextArea(bodyText: String) {
    Text(bodyText, Modifier.testTag("TITLE_$bodyText").padding(horizontal = pagePadding), maxLines = 3,
        overflow = TextOverflow.Ellipsis, style = AppTheme.typography.titleMedium)
}

/** The summary lines of a stories card, one a line. */
@Composable
fun StoriesCardSummaryArea(summaries: List<String>) {
    Column(Modifier.padding(horizontal = pagePadding)) {
        summaries.forEach { Text("• $it", style = AppTheme.typography.bodyMedium) }
    }
}

/** The authors and published date of a stories card. */
@Composable
fun StoriesCardMetadataArea(item: ContentData) {
    AuthorDate.AuthorDateRow(Modifier.padding(horizontal = pagePadding), item.bylineData.authors, item.bylineData.publishedTimestamp)
}
