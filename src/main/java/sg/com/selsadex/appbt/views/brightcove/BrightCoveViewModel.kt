/*
 * Gives the player screen Koin-injected catalog, podcast and casting services, and publishes load
 * results through videoState. loadVideo looks up a video by id, and its listener writes the
 * outcome into videoState.
 */
package sg.com.selsadex.appbt.views.brightcove

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.casting.CastingCommandFlow
import sg.com.selsadex.appbt.casting.VideoPlayerStatus
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager

class BrightCoveViewModel : ViewModel(), KoinComponent {
    val catalogManager by inject<BrightCoveVideoManagerProvider>()
    val podcastPlayer by inject<PodcastPlaybackManager>()
    val castingManager by inject<CastingCommandFlow>()

    val videoState: MutableLiveData<BrightCoveBaseComponent?> =
        MutableLiveData()

    fun loadVideo(videoId: String) {
        catalogManager.video.findVideoByID(videoId, CatalogVideoListener(this))
    }

    fun setVideoStatus(videoPlayerStatus: VideoPlayerStatus) {
        // Launching in viewModelScope lets emit suspend, and the launch is cancelled once the view
        // model is cleared.
        viewModelScope.launch {
            castingManager.playerStatus.emit(videoPlayerStatus)
        }
    }

}
