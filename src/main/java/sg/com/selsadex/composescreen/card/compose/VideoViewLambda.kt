package sg.com.selsadex.composescreen.card.compose

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import com.brightcove.player.view.BrightcoveVideoView

/**
 * Id 0 yields a dispose hook that stops playback. Any other id returns the same video view on
 * every call; the Context is only cast.
 */
class VideoViewLambda(private val videoView: BrightcoveVideoView, private val id: Int): Function1<Any?, Any> {

    override fun invoke(argument: Any?): Any {
        return when (id) {
            // Disposable effect tied to the video view
            0 -> with(argument as DisposableEffectScope) {
                onDispose { videoView.stopPlayback() }
            }
            // Factory handing out the already created video view
            else -> {
                argument as Context
                videoView
            }
        }
    }
}
