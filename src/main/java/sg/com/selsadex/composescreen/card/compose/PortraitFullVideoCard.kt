package sg.com.selsadex.composescreen.card.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.card.VideoCallbacks
import app.content.ContentData
import app.models.tm.AutoplayState
import app.theme.AppTheme
import com.brightcove.player.view.BrightcoveExoPlayerVideoView
import sg.com.selsadex.appbt.views.brightcove.BrightCoveVideoManagerProvider
import sg.com.selsadex.composescreen.card.model.VideoData

/**
 * A page of the portrait-video pager: [videoData] in the Brightcove player over the whole page,
 * its title at the bottom. The video is looked up in the catalog by id once; it plays on its own
 * while its page is the current one and autoplay allows ([AutoplayState.playWhenReady]), and
 * pauses when the page is left. A tap on the title hands the video to [listener]'s onVideoStart
 * (the full story).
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
    val videoView = remember { BrightcoveExoPlayerVideoView(context) }
    val pausedState = remember { MutableTransitionState(false) }

    LaunchedEffect(videoData.id, isCurrentPage) {
        if (isCurrentPage) {
            BrightCoveVideoManagerProvider().video.findVideoByID(
                videoData.id,
                VideoEventListener(videoView, videoState.playWhenReady, pausedState)
            )
        } else {
            videoView.pause()
        }
    }
    DisposableEffect(videoView) {
        onDispose { videoView.stopPlayback() }
    }

    Box(
        modifier = (modifier ?: Modifier)
            .fillMaxSize()
            .background(Color.Black)
            .testTag("PORTRAIT_FULL_VIDEO_CARD")
    ) {
        AndroidView(factory = { videoView }, modifier = Modifier.fillMaxSize().testTag("PLAYER_VIEW"))
        Text(
            text = content?.title ?: videoData.title,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(16.dp)
                .clickable { listener?.onVideoStart(videoData) },
            color = Color.White,
            style = AppTheme.typography.titleLarge,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
