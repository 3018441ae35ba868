/*
 * Forwards player events to analytics, with each instance bound to one event kind by its mode.
 * Play, pause and completion are reported through ClickTracker.trackVideoAction with the video
 * name, duration and position in milliseconds; pause and completion pass that call as a block to
 * AppUtils.applyPlaybackGuardrails. A seek is reported as one click that pairs the position
 * captured at seek start with the position after the seek. The shared playback state carries that
 * start position between the two seek listeners and also supplies the view binding and the
 * tracker.
 */
package sg.com.selsadex.appbt.views.brightcove

import analytics.tracking.ClickTracker
import android.view.View
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import kotlin.time.Duration.Companion.milliseconds
import sg.com.selsadex.appbt.casting.VideoPlayerStatus
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import app.util5.AppUtils

/**
 * Reports player events to analytics; [mode] selects the event handled:
 * 0 play, 1 pause, 2 seek started, 3 seek finished, anything else completion.
 */
class BrightCoveEventListener(
    private val videoView: BrightcoveExoPlayerVideoView,
    private val state: BrightCovePlaybackState,
    private val mode: Int
) : EventListener {

    /**
     * Same as the primary constructor with the first two arguments swapped, for callers that pass
     * the state first.
     */
    constructor(
        state: BrightCovePlaybackState,
        videoView: BrightcoveExoPlayerVideoView,
        mode: Int
    ) : this(videoView, state, mode)

    override fun processEvent(event: Event?) {
        when (mode) {
            0 -> {
                // Play hides the slotTwo group, and binding must already be set or the !! throws.
                state.binding!!.slotTwo.group.visibility = View.GONE

                ClickTracker.trackVideoAction(
                    state.brightCovePlayerListener.playSectionAnalyticsManager,
                    videoView.currentVideo.name,
                    ClickAction.PLAY,
                    videoView.durationLong.milliseconds,
                    videoView.currentPositionLong.milliseconds
                )
                // When a subscription is present, its value must be the player activity or the
                // cast throws; the PLAYING status then reaches the casting flow.
                state.subscription?.let {
                    (it.value as BrightCovePlayerActivity).viewModel.setVideoStatus(VideoPlayerStatus.PLAYING)
                }

            }

            1 -> {
                // Duration and position are read once and captured by the block, so the report
                // uses the values from when the event arrived.
                val duration = videoView.durationLong.milliseconds
                val position = videoView.currentPositionLong.milliseconds
                // event must be non-null here, or the !! throws.
                AppUtils.applyPlaybackGuardrails(
                    event!!,
                    duration,
                    position
                ) {
                    ClickTracker.trackVideoAction(
                        state.brightCovePlayerListener.playSectionAnalyticsManager,
                        videoView.currentVideo.name,
                        ClickAction.PAUSE,
                        duration,
                        position
                    )
                }
            }

            2 -> {
                // Seek start only records the position; nothing is reported until the matching
                // seek-finished event.
                state.seekPosition = videoView.currentPositionLong.milliseconds
            }

            3 -> {
                // A finish with no recorded start is ignored; for example, a second finish after
                // one start finds null because the first one cleared it.
                val seekPosition = state.seekPosition ?: return
                // Reported as a single SEEK click, with arguments in this order: duration, the
                // position after the seek, then the position before it.
                state.brightCovePlayerListener.playSectionAnalyticsManager.trackClick(
                    videoView.currentVideo.name,
                    ContentType.VIDEO,
                    ClickCategory.VIDEOS,
                    ClickAction.SEEK,
                    true,
                    videoView.durationLong.milliseconds,
                    videoView.currentPositionLong.milliseconds,
                    seekPosition
                )
                // Clearing ties each report to exactly one seek start.
                state.seekPosition = null
            }

            else -> {
                val duration = videoView.durationLong.milliseconds
                val position = videoView.currentPositionLong.milliseconds
                // As with pause, event must be non-null here.
                AppUtils.applyPlaybackGuardrails(
                    event!!,
                    duration,
                    position
                ) {
                    // At completion the position reported is the full duration
                    ClickTracker.trackVideoAction(
                        state.brightCovePlayerListener.playSectionAnalyticsManager,
                        videoView.currentVideo.name,
                        ClickAction.END,
                        duration,
                        duration
                    )
                }
            }
        }
    }


}
