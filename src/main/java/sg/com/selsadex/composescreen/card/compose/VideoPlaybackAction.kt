/*
 * Click action whose integer id picks between two jobs, each casting the same four untyped fields
 * to different types. Id 0 toggles a video view between playing and paused and reports the
 * position. Any other id forwards a chosen date's cinemas and navigates to the cinema picker. A
 * mismatched id and arguments fail with ClassCastException.
 */
package sg.com.selsadex.composescreen.card.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.brightcove.player.view.BrightcoveVideoView
import app.card.VideoCallbacks
import app.feed.model.WidgetMovieAvailableDate
import app.feed.model.WidgetMovieCinema
import kotlin.time.Duration.Companion.milliseconds
import sg.com.selsadex.composescreen.card.model.VideoData

class VideoPlaybackAction(private val videoView: Any, private val videoListener: Any, private val videoData: Any, private val playingState: Any, private val id:Int): () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (id) {
            // Toggles playback of the video view
            0 -> {
                val view = videoView as BrightcoveVideoView
                val playing = view.isPlaying
                val callbacks = videoListener as VideoCallbacks
                val data = videoData as VideoData
                val state = playingState as MutableTransitionState<Boolean>
                // Example: pausing at 42000 ms sets the target to true, then reports progress
                // 42000.
                if(playing) {
                    state.targetState = true
                    view.pause()
                    callbacks.onVideoProgress(data, view.currentPositionLong)
                }else {
                    // Seeks to the position the view already holds, then starts. onVideoSeek
                    // receives the position read after start.
                    view.seekTo(view.currentPositionLong)
                    state.targetState = false
                    view.start()
                    callbacks.onVideoSeek(data, view.currentPositionLong)
                }
            }
            // Passes the cinemas of the selected date on and opens the cinema picker
            else -> {
                // The state value may be any Number and is truncated to Int, so 2 picks the third
                // date. An index past the list's end throws IndexOutOfBoundsException.
                val index = ((playingState as MutableState<*>).value as Number).toInt()
                val selected = (videoView as ArrayList<*>)[index] as WidgetMovieAvailableDate
                (videoListener as (List<Any?>) -> Any?).invoke(selected.cinemas.map { child -> (child as WidgetMovieCinema).cinema })
                (videoData as NavController).navigate("MovieCinemaPicker")
            }
        }
    }
}
