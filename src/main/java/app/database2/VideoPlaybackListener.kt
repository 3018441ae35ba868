/*
 * Handles video card events by sending reels click analytics, updating the shared autoplay state,
 * and opening the video's article when playback starts. The three-argument constructor supplies a
 * section feed fragment, a shared view model and a tracker. Every callback reads these through
 * non-null assertions, and the context-only constructor leaves them null, so callbacks need an
 * instance built with the three-argument form. Times arrive as millisecond longs and are converted
 * to Kotlin Durations before tracking.
 */
package app.database2

import android.content.Context
import app.card.VideoCallbacks
import helpers.ReelsClickTracker
import kotlin.time.DurationUnit
import sg.com.selsadex.appbt.di.PublicationDefaults
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.BaseSectionFeedFragment
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickText
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.platformdata.enums.Publication
import kotlin.time.toDuration

class VideoPlaybackListener : VideoCallbacks {
    private val fragment: BaseSectionFeedFragment?
    private var videoViewModel: SharedVideoViewModel? = null
    /**
     * Set only by the three-argument constructor; every analytics callback asserts that it is
     * non-null.
     */
    private var analyticsManager: ReelsClickTracker? = null
    private val context: Context?
    constructor(
        fragment: BaseSectionFeedFragment, videoViewModel: SharedVideoViewModel,
        analyticsManager: ReelsClickTracker
    ) {
        this.fragment = fragment
        context = null
        this.videoViewModel = videoViewModel
        this.analyticsManager = analyticsManager
    }

    /**
     * Leaves the fragment, view model and tracker unset, so this instance cannot serve the
     * callbacks below.
     */
    constructor(context: Context) {
        fragment = null
        this.context = context
    }

    /**
     * Passes the total length and then the position as Durations with ClickAction.PAUSE; for
     * example, position 15000 on a 60000 video becomes 15s against 60s.
     */
    override fun onVideoProgress(videoData: VideoData, position: Long) {
        analyticsManager!!.trackReelsClick(
            videoData.title,
            ClickAction.PAUSE,
            null,
            videoData.duration.toDuration(DurationUnit.MILLISECONDS),
            position.toDuration(DurationUnit.MILLISECONDS),
            null
        )
    }

    /**
     * Only isPlaying changes: enabled is copied back explicitly, copy keeps the other fields, and
     * the result is written back as the flow's new value.
     */
    override fun onVideoPlayingChanged(isPlaying: Boolean, videoData: VideoData) {
        val autoplayState = videoViewModel!!.autoplayStateFlow
        val current = autoplayState.value
        autoplayState.value = current.copy(
            isPlaying = isPlaying,
            enabled = current.enabled
        )
    }

    /**
     * The fragment must be set, and nothing happens while it has no context, for example when it
     * is detached.
     */
    override fun onVideoStart(videoData: VideoData) {
        val context = fragment!!.context
        if (context != null) {
            analyticsManager!!.trackReelsClick(
                videoData.title,
                ClickAction.SHARE,
                null,
                null,
                null,
                ClickText.FULL_VIDEO
            )
            val viewModel = videoViewModel!!
            // The sign-up prompt runs only when the default publication is TamilMurasu, and it
            // runs before the article is opened.
            if (PublicationDefaults.defaultPublication is Publication.TamilMurasu) {
                viewModel.preferences.value.showSignupPrompt()
            }
            // An empty URL skips only the article; the tracking call and the prompt above have
            // already run.
            if (videoData.url.isNotEmpty()) {
                viewModel.domainConfig.value.openArticle(context, videoData.url, videoData.title)
            }
        }
    }

    override fun onVideoEnd(videoData: VideoData) {
        // At the end, position equals length, so the same Duration fills both slots.
        val duration = videoData.duration.toDuration(DurationUnit.MILLISECONDS)
        analyticsManager!!.trackReelsClick(
            videoData.title,
            ClickAction.END,
            null,
            duration,
            duration,
            null
        )
    }

    override fun onVideoSeek(videoData: VideoData, position: Long) {
        analyticsManager!!.trackReelsClick(
            videoData.title,
            ClickAction.PLAY,
            null,
            videoData.duration.toDuration(DurationUnit.MILLISECONDS),
            position.toDuration(DurationUnit.MILLISECONDS),
            null
        )
    }

    /**
     * The caller supplies all three times, which are passed as position, start and length in that
     * order, tagged ClickAction.SEEK.
     */
    override fun onVideoAdEvent(
        title: String,
        position: Long,
        start: Long,
        videoDuration: Long
    ) {
        analyticsManager!!.trackReelsClick(
            title,
            ClickAction.SEEK,
            position.toDuration(DurationUnit.MILLISECONDS),
            start.toDuration(DurationUnit.MILLISECONDS),
            videoDuration.toDuration(DurationUnit.MILLISECONDS),
            null
        )
    }
}
