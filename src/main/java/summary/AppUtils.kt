@file:JvmName("AppUtils")

package summary

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.content.ContentData
import app.theme.AppTheme

/** A card's summary: its description, at most three lines; nothing when it has none. */
@Composable
fun renderSummaryText(content: ContentData, modifier: Modifier) {
    if (content.description.isNotEmpty()) {
        Text(content.description, modifier.testTag("CARD_SUMMARY"), style = AppTheme.typography.bodyMedium,
            maxLines = 3, overflow = TextOverflow.Ellipsis)
    }
}
