/*
 * Lifecycle callback for a video view that ignores every event except ON_RESUME. On resume, if the
 * player has advanced past position 0, it seeks to that position and restarts playback when
 * stopped.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.brightcove.player.view.BrightcoveVideoView

class ResumePlaybackObserver(private val videoView: BrightcoveVideoView): (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        if(event==Lifecycle.Event.ON_RESUME) {
            if(videoView.currentPositionLong > 0) {
                videoView.seekTo(videoView.currentPositionLong)
                if (!videoView.isPlaying) videoView.start()
            }
        }
    }
}
