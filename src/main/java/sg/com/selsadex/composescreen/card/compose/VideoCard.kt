package sg.com.selsadex.composescreen.card.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import app.card.VideoCallbacks
import com.brightcove.player.view.BrightcoveVideoView
import sg.com.selsadex.appbt.views.brightcove.BrightCoveVideoManagerProvider
import sg.com.selsadex.composescreen.card.model.VideoData

/**
 * The Brightcove player of a video card: [videoView] shows [videoData], looked up in the catalog by
 * id, starting on its own when [isPlaying] (autoplay) is set. [playingState] is true while the
 * video is paused (VideoEventListener, VideoPlaybackAction); a "Play" mark shows then. A tap
 * toggles playback; the player resumes where it was when the screen comes back, and stops when it
 * leaves the composition. [isFullScreen] fills the space given, else the player is 16:9.
 */
@Composable
fun VideoPlayer(
    videoView: BrightcoveVideoView,
    videoData: VideoData,
    callbacks: VideoCallbacks,
    playingState: MutableTransitionState<Boolean>,
    modifier: Modifier,
    isPlaying: Boolean,
    isFullScreen: Boolean
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(videoData.id) {
        BrightCoveVideoManagerProvider().video.findVideoByID(
            videoData.id,
            VideoEventListener(videoView, isPlaying, playingState)
        )
    }
    DisposableEffect(lifecycle, videoView) {
        val resume = ResumePlaybackObserver(videoView)
        val observer = LifecycleEventObserver { owner, event -> resume(owner, event) }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            videoView.stopPlayback()
        }
    }
    val toggle = remember(videoView, callbacks, videoData, playingState) {
        VideoPlaybackAction(videoView, callbacks, videoData, playingState, 0)
    }
    Box(
        modifier = modifier
            .then(if (isFullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth().aspectRatio(16f / 9f))
            .background(Color.Black)
            .clickable(onClick = toggle)
            .testTag("VIDEO_PLAYER")
    ) {
        AndroidView(factory = { videoView }, modifier = Modifier.fillMaxSize())
        AnimatedVisibility(visibleState = playingState, modifier = Modifier.align(Alignment.Center)) {
            Text(
                text = "Play",
                color = Color.White,
                modifier = Modifier.background(Color(0x99000000), CircleShape).padding(16.dp)
            )
        }
    }
}
