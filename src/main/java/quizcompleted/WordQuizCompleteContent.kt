package quizcompleted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import sg.com.selsadex.platformdata.models.cards.WordQuizCompletedData

/**
 * The word quiz pager's last page, once every question is passed: the title and caption of
 * [bgImage] and its button, which runs [onAction] (a new quiz).
 */
@Composable
fun WordQuizCompleteContent(bgImage: WordQuizCompletedData, onAction: () -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = bgImage.title, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(text = bgImage.caption, textAlign = TextAlign.Center)
        Button(onClick = onAction, modifier = Modifier.testTag("BUTTON_" + bgImage.buttonText)) {
            Text(text = bgImage.buttonText)
        }
    }
}
