/*
 * Records where a drag on the time bar began. When the drag ends, it reports a SEEK analytics
 * event with the start and end positions for the first podcast in the playback queue.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import com.google.android.exoplayer2.ui.TimeBar

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import actions.BluetoothPlaybackHandler
import sg.com.selsadex.bigbrother.core.data.ClickAction

class PodcastScrubListener(val holder: PodcastFullPlayerView) : TimeBar.OnScrubListener {

    // Position at which the current scrub gesture started
    var seekPosition: Duration? = null

    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        // Only the first start of a gesture is kept until onScrubStop clears it.
        if (seekPosition == null) {
            seekPosition = position.toDuration(DurationUnit.MILLISECONDS)
        }
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        val startPosition = seekPosition
        // A stop without a recorded start is ignored. A drag from 10000 to 45000 ms logs a seek to
        // 45 s from 10 s.
        if (startPosition != null) {
            val listener = holder.playerListener
            if (listener != null) {
                val seekTo = position.toDuration(DurationUnit.MILLISECONDS)
                val handler = listener as BluetoothPlaybackHandler
                val podcastData = handler.playerQueue.podcasts.firstOrNull()
                if (podcastData != null) {
                    handler.analyticsTracker.trackPodcastClick(
                        ClickAction.SEEK,
                        "",
                        podcastData,
                        seekTo,
                        startPosition
                    )
                }
            }
            // Cleared even if nothing was tracked, so the next drag records a fresh start.
            seekPosition = null
        }
    }

}
