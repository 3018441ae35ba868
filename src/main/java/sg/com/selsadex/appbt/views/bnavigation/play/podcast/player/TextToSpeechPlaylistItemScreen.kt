package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import sg.com.selsadex.platformdata.models.cards.PodcastData

/**
 * One row of the read-aloud playlist, as its restart lambda (DialogContentLambda kind 1) draws it:
 * 58 dp high and full width, a tap on it hands [item] to [onClickItem]; the title is the
 * highlight colour while [isSelected].
 */
@Composable
fun TextToSpeechPlaylistItemScreen(isSelected: Boolean, item: PodcastData, onClickItem: (PodcastData) -> Unit) {
    ConstraintLayout(Modifier.height(58.dp).fillMaxWidth().clickable { onClickItem(item) }, optimizationLevel = 257) {
        TextToSpeechPlaylistItemScreenConstraintLayout2(this, {}, isSelected, item).invoke()
    }
}
