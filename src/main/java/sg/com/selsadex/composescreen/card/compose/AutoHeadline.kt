/*
 * Draws a content item's title as one text in the theme's medium title style, with the caller's
 * modifier.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.content.ContentData
import app.theme.AppTheme

/** The headline of a card, at most three lines. */
@Composable
fun AutoHeadline(data: ContentData, modifier: Modifier) {
    // A title longer than three lines is cut with an ellipsis instead of growing the card.
    Text(data.title, modifier, style = AppTheme.typography.titleMedium, maxLines = 3, overflow = TextOverflow.Ellipsis)
}
