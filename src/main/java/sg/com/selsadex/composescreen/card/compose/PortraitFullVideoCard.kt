package sg.com.selsadex.composescreen.card.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import app.compose.compose
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.currentComposer
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.card.VideoCallbacks
import app.content.ContentData
import app.models.tm.AutoplayState
import app.theme.AppTheme
import sg.com.selsadex.composescreen.card.model.VideoData

/**
 * A page of the portrait-video pager: a constraint layout over the whole page whose body is the
 * page's content lambda (PortraitFullVideoContentLambda). While its page is the current one
 * ([isCurrentPage]) [videoData] plays in the Brightcove player, with the play mark, the seek
 * slider and its position; off screen the video's poster stands in its place. The title panel
 * (a tap on the title hands the video to [listener]'s onVideoStart, the full story) and the byline
 * with the control row sit at the bottom; the sound follows [videoState]'s mute setting.
 */
@Composable
fun PortraitFullVideoCard(
    content: ContentData?,
    videoData: VideoData,
    listener: VideoCallbacks?,
    isCurrentPage: Boolean,
    modifier: Modifier? = Modifier,
    videoState: AutoplayState
) {
    val context = LocalContext.current
    val pausedState = remember { MutableTransitionState(false) }
    val playbackPosition = remember { mutableFloatStateOf(0f) }
    ConstraintLayout(
        (modifier ?: Modifier).fillMaxSize().background(Color.Black).testTag("PORTRAIT_FULL_VIDEO_CARD"),
        optimizationLevel = 257
    ) {
        PortraitFullVideoContentLambda(
            this, {}, isCurrentPage, videoData, listener ?: NoVideoCallbacks, pausedState, videoState.isMuted,
            content ?: ContentData(title = videoData.title), context, videoState, playbackPosition
        ).invoke(currentComposer, 0)
    }
}

/** The callbacks of a page drawn without a listener: its events go nowhere. */
private object NoVideoCallbacks : VideoCallbacks {
    override fun onVideoAdEvent(str: String?, j: Long, j2: Long, j3: Long) {}
    override fun onVideoEnd(videoData: VideoData?) {}
    override fun onVideoPlayingChanged(z: Boolean, videoData: VideoData?) {}
    override fun onVideoProgress(videoData: VideoData?, position: Long) {}
    override fun onVideoSeek(videoData: VideoData?, position: Long) {}
    override fun onVideoStart(videoData: VideoData?) {}
}

/**
 * The control row of the portrait video page (PortraitVideoInnerLambda), in the compiled form its
 * body calls: whether the sound is off ([isMute]) and a "Watch" action that hands [videoData] to
 * [listener]'s onVideoStart (the full story).
 */
fun PortraitFullVideoCard(
    videoData: VideoData, isMute: Boolean, listener: VideoCallbacks, modifier: Modifier, composer: Composer, changed: Int
) = composer.compose {
    Row(modifier.testTag("PORTRAIT_VIDEO_CONTROLS"), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(if (isMute) "Muted" else "Sound on", color = Color.White, style = AppTheme.typography.labelMedium)
        Text(
            "Watch",
            modifier = Modifier.clickable { listener.onVideoStart(videoData) },
            color = Color.White,
            style = AppTheme.typography.labelMedium
        )
    }
}
