package sg.com.selsadex.composescreen.card.compose

import androidx.compose.animation.core.I
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.brightcove.player.view.BrightcoveVideoView
import app.registry.ServiceRegistry

class VideoEventListener(private val videoView: BrightcoveVideoView, private val autoPlay: Boolean, private val playingState: I): VideoListener() {
    override fun onError(errors: MutableList<out Any>) {
        ServiceRegistry.log.error("Brightcove errors: $errors")
    }

    override fun onVideo(video: Video) {
        // Only the first delivered video is added, so repeated callbacks don't queue duplicates.
        if(videoView.list.isEmpty()) {
            videoView.add(video)
        }
        // Playback is paused only when autoplay is off and nothing is playing. Otherwise start
        // runs, even if already playing.
        if(!autoPlay && !videoView.isPlaying) {
            playingState.a(true)
            videoView.pause()
        } else {
            playingState.a(false)
            videoView.start()
        }
    }

}
