/*
 * Catalog callback that logs load errors and puts each arriving video on the view. It then either
 * pauses or starts the video. It also sets a transition state whose target is true when paused and
 * false when started.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.animation.core.MutableTransitionState
import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveVideoView
import timber.log.Timber

class VideoEventListener(private val videoView: BrightcoveVideoView, private val autoPlay: Boolean, private val playingState: MutableTransitionState<Boolean>): VideoListener() {
    override fun onError(errors: List<CatalogError>) {
        Timber.e("Brightcove errors: $errors")
    }

    override fun onVideo(video: Video) {
        // Adds only to an empty playlist, so a repeated onVideo does not queue a second copy.
        if(videoView.list.isEmpty()) {
            videoView.add(video)
        }
        // Pausing happens only when auto-play is off and nothing is playing yet.
        if(!autoPlay && !videoView.isPlaying) {
            playingState.targetState = true
            videoView.pause()
        } else {
            playingState.targetState = false
            videoView.start()
        }
    }

}
