package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.java.KoinJavaComponent
import sg.com.selsadex.platformdata.models.cards.PodcastData

/**
 * The text-to-speech playlist over the full player (its playlist button): one row per item; a
 * tap plays that item and closes the list.
 */
@Composable
fun PodcastPlaylist(playlist: List<PodcastData>, controller: PodcastPlayerViewImpl) {
    LazyColumn {
        itemsIndexed(playlist) { _, item ->
            Text(
                text = item.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        KoinJavaComponent.get<PodcastPlaybackManager>(PodcastPlaybackManager::class.java)
                            .setCurrentPodcast(item)
                        controller.playlistView?.visibility = View.GONE
                    }
                    .padding(16.dp)
            )
        }
    }
}
