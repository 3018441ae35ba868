/*
 * Draws a portrait card that shows either a looping video preview or a still image, with a title
 * above a byline row and a divider at the bottom. One ExoPlayer and one StyledPlayerView are
 * remembered per card and reused across recompositions. The view lives inside a remembered
 * RelativeLayout, which VideoPlayer hands to AndroidView each time the player is shown.
 * AutoplayState.playWhenReady drives both the player's playWhenReady and the choice between player
 * and image, and a missing or blank preview URL always forces the image. The player is released
 * when the card leaves composition.
 */
@file:JvmName("PortraitPreviewVideoCardKt")

package sg.com.selsadex.composescreen.card.compose

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.models.tm.AutoplayState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import gradient.GradientBrushes.fromColors
import theme.LocalAppColors
import app.content.ContentData
import app.theme.AppTheme

@Composable
fun PortraitPreviewVideoCard(
    contentData: ContentData,
    modifier: Modifier = Modifier,
    autoPlayModel: AutoplayState,
    setPlayUrl1: (ContentData) -> Unit,
    onPlayBackNotification: (ContentData) -> Unit
) {
    // Starts false and is handed on to BylineSection; remember keeps the value across
    // recompositions.
    val isAutoPlay = remember { mutableStateOf(false) }
    // TitleText writes the title's laid-out line count here, so after layout it holds 1 or 2
    // because maxLines is 2.
    val repeatCount = remember { mutableStateOf(1) }
    val context = LocalContext.current
    // Container that hosts the player view inside the AndroidView
    val audioPlayerView = remember { RelativeLayout(context) }

    // Initialize ExoPlayer
    val player = remember {
        // REPEAT_MODE_ALL loops the preview. playWhenReady is kept in step with the autoplay
        // setting after the player is built.
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
            playWhenReady = autoPlayModel.playWhenReady
        }
    }
    // SideEffect runs after every successful recomposition. This pushes later changes of
    // autoPlayModel.playWhenReady into the player, which the remember block above only read once.
    SideEffect {
        player.playWhenReady = autoPlayModel.playWhenReady
    }

    // Built once, and added to the container once, because a View can have only one parent.
    val playerView = remember {
        StyledPlayerView(context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            this.player = player
            useController = false
            audioPlayerView.addView(this)
        }
    }

    // The key is the remembered player, so the effect starts once and release runs only when the
    // card leaves composition.
    DisposableEffect(player) {
        onDispose {
            player.release()
        }
    }

    ConstraintLayout(
        modifier.testTag("PORTRAIT_PREVIEW_VIDEO_CARD").fillMaxWidth().background(Color.Black)
    ) {
        // These are the preview at the top, the title, and the byline row at the bottom.
        val (preview, title, byline) = createRefs()

        // Placed first so the preview, title and byline draw over the gradient.
        Background(Modifier)

        VideoPreviewContent(
            contentData,
            audioPlayerView,
            playerView,
            player,
            Modifier.constrainAs(preview, TopFillWidthConstraint),
            autoPlayModel.playWhenReady
        )
        // The title's bottom is tied to the byline's top, so the title sits directly above the
        // byline row.
        TitleText(contentData, repeatCount, Modifier.constrainAs(title, ReferenceBottomConstraint(byline)))
        BylineSection(
            contentData,
            isAutoPlay,
            Modifier.constrainAs(byline, BottomToParentConstraint),
            setPlayUrl1,
            onPlayBackNotification
        )
    }
}

@Composable
fun Background(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize(1f)
            .fillMaxHeight(1f)
            .background(fromColors(LocalAppColors.current.gradientColors()))
    )
}

@Composable
fun TitleText(content: ContentData, lineCount: MutableState<Int>, modifier: Modifier) {
    Text(
        text = content.title,
        modifier = modifier.testTag("TITLE_" + content.title),
        style = AppTheme.typography.headlineSmall,
        lineHeight = 30.sp,
        color = Color.White,
        maxLines = 2,
        onTextLayout = { lineCount.value = it.lineCount },
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun VideoPreviewContent(
    content: ContentData,
    audioPlayerView: ViewGroup,
    playerView: StyledPlayerView,
    player: ExoPlayer,
    modifier: Modifier = Modifier,
    isAutoPlay: Boolean
) {
    // The result is null if the video list is null or empty, or if the first item has no preview
    // or no url.
    val url = content.video?.firstOrNull()?.preview?.url

    // If autoplay is on but url is "", the result is false and the image is shown.
    val isShowPlayer = isAutoPlay && !url.isNullOrBlank()
    Box(modifier = modifier) {

        // The two blocks take opposite visible values, so a switch cross-fades. The incoming side
        // fades in over 100 ms and the outgoing side fades out over 400 ms, so both are visible
        // for a moment.
        AnimatedVisibility(
            visible = isShowPlayer,
            enter = fadeIn(animationSpec = tween(100)),
            exit = fadeOut(animationSpec = tween(400))
        ) {
            // While visible, url is non-blank; orEmpty only meets the non-null String parameter.
            VideoPlayer(player, url.orEmpty(), playerView, audioPlayerView)
        }

        AnimatedVisibility(
            visible = !isShowPlayer,
            enter = fadeIn(
                animationSpec = tween(100)
            ),
            exit = fadeOut(
                animationSpec = tween(400)
            )
        ) {
            StoriesCardImage(content, bindingCornerRadius = false)
        }
    }
}

@Composable
fun Byline(content: ContentData, modifier: Modifier) {
    StandardCardBody(content, modifier)
}

@Composable
fun SectionDivider(modifier: Modifier) {
    HorizontalDivider(modifier, thickness = 1.dp, color = LocalAppColors.current.divider)
}

@Composable
fun BylineSection(
    content: ContentData,
    isAutoPlay: MutableState<Boolean>,
    modifier: Modifier,
    setPlayUrl: (ContentData) -> Unit,
    onPlayBackNotification: (ContentData) -> Unit
) {
    ConstraintLayout(modifier) {
        // The row holds two Byline copies side by side, and the divider goes under the right-hand
        // copy.
        val (title, byline, divider) = createRefs()
        // Fills the space from 20 dp after the parent's start to the second copy's start, and a
        // tap passes the content to setPlayUrl.
        Byline(content, modifier = Modifier.constrainAs(title) {
            start.linkTo(parent.start, 20.dp)
            end.linkTo(byline.start)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }.clickable { setPlayUrl(content) })
        // Wraps its content, ends 20 dp before the parent's end, and a tap passes the content to
        // onPlayBackNotification.
        Byline(content, modifier = Modifier.constrainAs(byline) {
            start.linkTo(title.end)
            end.linkTo(parent.end, 20.dp)
            top.linkTo(parent.top)
        }.clickable { onPlayBackNotification(content) })
        SectionDivider(Modifier.constrainAs(divider) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The divider is anchored 10 dp below the right-hand copy, not the left one.
            top.linkTo(byline.bottom, 10.dp)
            width = Dimension.fillToConstraints
        })
    }
}

@Composable
fun VideoPlayer(
    player: ExoPlayer,
    url: String,
    playerView: StyledPlayerView,
    audioPlayerView: ViewGroup,
    modifier: Modifier = Modifier
) {
    // Runs when the URL changes and replaces the player's current media item.
    LaunchedEffect(url) {
        // The new item replaces the current one on the same player, so it keeps REPEAT_MODE_ALL
        // and the current playWhenReady.
        player.setMediaItem(MediaItem.fromUri(url))
    }

    // A new AndroidView is created each time the player block enters again, so factory runs again.
    // The update block runs at least once after factory and calls onResume on the player view.
    AndroidView(
        factory = {
            // The remembered container may still sit in the view of an earlier showing.
            (audioPlayerView.parent as? ViewGroup)?.removeView(audioPlayerView)
            audioPlayerView
        },
        modifier = modifier.testTag("PLAYER_VIEW"),
        update = {
            playerView.onResume()
        })
}
