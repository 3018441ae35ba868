package sg.com.selsadex.appbt.views.details.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * A card with a headline that opens on a tap to show its body (the article's AI summary); a share
 * button shows when [onArticleShare] is given.
 */
@Composable
fun HeadlineCard(
    headline: String,
    body: String,
    expanded: Boolean,
    onArticleShare: (() -> Unit)?,
    onSummaryClick: () -> Any?,
    modifier: Modifier = Modifier,
) {
    Card(modifier = modifier.fillMaxWidth().clickable { onSummaryClick() }) {
        Column {
            Text(text = headline, fontWeight = FontWeight.Bold)
            if (expanded) {
                Text(text = body)
            }
            if (onArticleShare != null) {
                TextButton(onClick = onArticleShare) { Text(text = "Share") }
            }
        }
    }
}
