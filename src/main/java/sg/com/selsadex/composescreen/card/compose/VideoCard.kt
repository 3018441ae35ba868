package sg.com.selsadex.composescreen.card.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.compose.compose
import app.compose.composables.AnimationSpecPair
import app.compose.composables.AnimationSpecPairAlt
import app.card.VideoCallbacks
import com.brightcove.player.view.BrightcoveVideoView
import items.CardItem
import options.CardOptions
import sg.com.selsadex.appbt.views.brightcove.BrightCoveVideoManagerProvider
import sg.com.selsadex.appbt.views.login.web.WebActivityAction
import sg.com.selsadex.composescreen.R
import sg.com.selsadex.composescreen.card.model.VideoData

/**
 * A video card: the player of [videoData] (autoplaying when [enabled]; [options] say whether it
 * fills the space given) and, under it, the video's title row or, after a tap on its info button,
 * its info (title and description), each sliding in and out. Hand-driven; its restart lambda is
 * VideoCardContentLambda. [defaults] bit 4 leaves out [modifier], bit 5 [options].
 */
fun VideoCard(item: CardItem, videoData: VideoData, callbacks: VideoCallbacks, enabled: Boolean, modifier: Modifier?,
              options: CardOptions?, composer: Composer, changed: Int, defaults: Int) {
    composer.startRestartGroup(-1454207812)
    val cardModifier = if (defaults and 16 != 0) Modifier else modifier ?: Modifier
    val cardOptions = if (defaults and 32 != 0) CardOptions() else options ?: CardOptions()
    composer.compose { VideoCardContent(item, videoData, callbacks, enabled, cardModifier, cardOptions) }
    composer.endRestartGroup()?.updateScope(
        VideoCardContentLambda(item, videoData, callbacks, enabled, modifier, options, changed, defaults) as (Composer, Int) -> Unit
    )
}

@Composable
private fun VideoCardContent(item: CardItem, videoData: VideoData, callbacks: VideoCallbacks, enabled: Boolean,
                             modifier: Modifier, options: CardOptions) {
    val context = LocalContext.current
    val videoView = remember(context) { BrightcoveVideoView(context) }
    val playingState = remember(videoData.id) { MutableTransitionState(!enabled) }
    val titleShown = remember(videoData.id) { mutableStateOf(true) }
    val infoShown = remember(videoData.id) { mutableStateOf(false) }
    Column(modifier.testTag("VIDEO_CARD")) {
        VideoPlayer(videoView, videoData, callbacks, playingState, Modifier, enabled, options.isFullScreen)
        AnimatedVisibility(titleShown.value) {
            SwitchingComposeLambda(0, videoData, callbacks).invoke(this, AnimationSpecPairAlt(titleShown, infoShown), currentComposer, 0)
        }
        AnimatedVisibility(infoShown.value) {
            SwitchingComposeLambda(1, videoData, callbacks).invoke(this, AnimationSpecPair(titleShown, infoShown), currentComposer, 0)
        }
    }
}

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
    LaunchedEffect(videoData.id) {
        BrightCoveVideoManagerProvider().video.findVideoByID(
            videoData.id,
            VideoEventListener(videoView, isPlaying, playingState)
        )
    }
    LifecycleEffect(LocalLifecycleOwner.current, remember(videoView) { ResumePlaybackObserver(videoView) })
    DisposableEffect(videoView) { onDispose { videoView.stopPlayback() } }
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
        AnimatedVideoCard(playingState, Modifier.align(Alignment.Center))
    }
}

/** The "Play" mark (ContentRenderer) over a paused video: shown while [playingState] is true, faded in and out. */
@Composable
fun AnimatedVideoCard(playingState: MutableTransitionState<Boolean>, modifier: Modifier) {
    AnimatedVisibility(visibleState = playingState, modifier = modifier) {
        CardComposableCache.firstComposable.invoke(currentComposer, 0)
    }
}

/** Hands each event of [lifecycleOwner]'s lifecycle to [onEvent] while in the composition. */
@Composable
fun LifecycleEffect(lifecycleOwner: LifecycleOwner, onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    DisposableEffect(lifecycleOwner, onEvent) {
        val observer = LifecycleEventObserver { owner, event -> onEvent(owner, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * The video's title under the player, with an info button that shows its description instead
 * ([expand]: WebActivityAction kind 6 hides the title and shows the info).
 */
fun VideoTitle(videoData: VideoData, callbacks: VideoCallbacks, expand: AnimationSpecPairAlt, modifier: Modifier?,
               composer: Composer, changed: Int) = composer.compose {
    Row((modifier ?: Modifier).fillMaxWidth().padding(12.dp).testTag("VIDEO_TITLE"), verticalAlignment = Alignment.CenterVertically) {
        Text(videoData.title, Modifier.weight(1f), fontWeight = FontWeight.Bold, maxLines = 2)
        Text("Info", Modifier.clickable(onClick = { WebActivityAction(expand, 6)() }).padding(start = 8.dp).testTag("VIDEO_INFO_BUTTON"))
    }
}

/**
 * The video's info (title, description) in place of its title row, with a close button that goes
 * back to the title ([collapse]: WebActivityAction kind 5 shows the title and hides the info).
 */
fun VideoInfo(videoData: VideoData, callbacks: VideoCallbacks, collapse: AnimationSpecPair, modifier: Modifier?,
              composer: Composer, changed: Int) = composer.compose {
    Column((modifier ?: Modifier).fillMaxWidth().padding(12.dp).testTag("VIDEO_INFO")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(videoData.title, Modifier.weight(1f), fontWeight = FontWeight.Bold)
            CloseButton(0, { WebActivityAction(collapse, 5)() }, currentComposer, null)
        }
        Text(videoData.description, Modifier.padding(top = 8.dp))
    }
}

/** A close (cross) button; a tap runs [onClick]. */
fun CloseButton(changed: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?) = composer.compose {
    Image(
        painterResource(R.drawable.ic_close),
        stringResource(R.string.content_description_close_icon),
        (modifier ?: Modifier).size(24.dp).clickable(onClick = onClick).testTag("CLOSE_BUTTON")
    )
}
