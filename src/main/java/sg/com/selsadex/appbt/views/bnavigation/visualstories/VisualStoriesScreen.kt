/*
 * Renders the stories feed and, once the view model reports that all stories are completed, an
 * overlay with a looping Lottie animation and two texts. VisualStoriesScreen collects the view
 * model's state flows and the shared autoplay state, then passes them on to VisualStoriesContent,
 * which stacks StreamScreen under a FloatingVideoPlayer. The overlay follows the completion flag
 * until a LaunchedEffect has counted two one-second ticks. After that it is hidden and latched off
 * for as long as this composition lives.
 */
package sg.com.selsadex.appbt.views.bnavigation.visualstories

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import app.database2.VideoPlaybackListener
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.databinding.ActivityVisualStoriesBinding
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.screen.home.FloatingVideoPlayer
import sg.com.selsadex.composescreen.screen.home.StreamScreen
import app.models.tm.AutoplayState
import app.models.tm.LoadState
import app.theme.AppTheme
import app.theme.AppThemeProvider

/**
 * Centers, in a column, a 250 by 250 dp Lottie loader that loops forever, above a headline title
 * and a small loading text, both in the theme's base text colour.
 */
@Composable
fun VisualStoriesLoadingIndicator(modifier: Modifier) {
    // The composition loads asynchronously, so it can be null for a moment, and LottieAnimation
    // draws nothing until it is ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.node_loader))

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LottieAnimation(
            composition = composition,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier
                .width(250.dp)
                .height(250.dp)
        )

        Text(
            text = stringResource(R.string.visual_stories_loading_title),
            style = AppThemeProvider.typography.headlineMedium.copy(
                color = AppTheme.getColors().textBackgroundBase01,
                textAlign = TextAlign.Center
            )
        )

        Text(
            text = stringResource(R.string.sm_loading),
            modifier = Modifier.padding(top = 8.dp),
            style = AppThemeProvider.typography.bodySmall.copy(
                color = AppTheme.getColors().textBackgroundBase01,
                textAlign = TextAlign.Center
            ),
        )
    }
}

/**
 * Feeds the view model state into the content and owns the completion overlay; ticks and
 * hasShownConfetti are remembered, so they reset only when this composable leaves the composition.
 */
@Composable
fun VisualStoriesScreen(
    viewModel: VisualStoriesViewModel,
    sharedVideoViewModel: SharedVideoViewModel,
    playbackListener: VideoPlaybackListener,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onReloadClick: () -> Unit,
    onSectionClicked: (Boolean) -> Unit
) {
    val loadState by viewModel.state.collectAsState()
    val hasRecords = viewModel.hasRecords
    val autoplayState by sharedVideoViewModel.autoplayState.collectAsState()
    val allStoriesCompleted by viewModel.showConfetti.collectAsState()

    // Confetti state management
    val confettiScreenTicks = 2
    // Whole seconds the overlay has been requested so far. It is never reset, so if the flag drops
    // to false after one tick and comes back, only one more second is waited.
    var ticks by remember { mutableStateOf(0) }
    // Once this is true, the completion flag no longer reaches showConfetti, so the overlay cannot
    // come back.
    var hasShownConfetti by remember { mutableStateOf(false) }
    // Starts hidden. currentState only catches up with targetState when the fade finishes, and the
    // effect below relies on that.
    val showConfetti = remember { MutableTransitionState(false) }

    // Runs on every recomposition, so targetState mirrors allStoriesCompleted until the latch is
    // set; a flag of true starts the fade-in.
    if (!hasShownConfetti) {
        showConfetti.targetState = allStoriesCompleted
    }

    // Main Visual Stories Content
    VisualStoriesContent(
        modifier = modifier,
        loadState = loadState,
        hasRecords = hasRecords,
        autoplayState = autoplayState,
        selectedVideoData = viewModel.selectedVideoData,
        playbackListener = playbackListener,
        onBackClick = onBackClick,
        onReloadClick = onReloadClick,
        onSectionClicked = onSectionClicked,
    )

    // Confetti Animation
    AnimatedVisibility(
        visibleState = showConfetti,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(AppTheme.getColors().overlayGradient))
        ) {
            VisualStoriesLoadingIndicator(
                Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.Center)
            )
        }
    }

    // Keep the overlay up for confettiScreenTicks seconds, then hide it for good
    LaunchedEffect(showConfetti.targetState) {
        // When targetState turns true, ticks goes 0, 1, 2 over two seconds and the loop exits. If
        // targetState turns false earlier, the key change cancels this run during its delay.
        while (showConfetti.targetState && ticks < confettiScreenTicks) {
            delay(1.seconds)
            ticks++
        }
        // Hides the overlay only if the fade-in has finished. Setting targetState to false
        // restarts the effect, but the latch makes that run do nothing.
        if (showConfetti.currentState && !hasShownConfetti) {
            hasShownConfetti = true
            showConfetti.targetState = false
        }
    }
}

@Composable
private fun VisualStoriesContent(
    loadState: LoadState,
    hasRecords: SnapshotStateList<Any>,
    autoplayState: AutoplayState,
    selectedVideoData: VideoData,
    playbackListener: VideoPlaybackListener,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onReloadClick: () -> Unit,
    onSectionClicked: (Boolean) -> Unit
) {
    // Later children of this Box draw on top, so the floating player sits above the stream screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .semantics { isTraversalGroup = false }
    ) {
        StreamScreen(
            loadState = loadState,
            hasRecords = hasRecords,
            autoPlayState = autoplayState,
            selectedVideoData = selectedVideoData,
            videoPlaybackListener = playbackListener,
            onBackClick = onBackClick,
            onReloadClick = onReloadClick,
            onSectionClicked = onSectionClicked,
        )

        // Closing the floating player is reported to the same playbackListener that StreamScreen
        // receives.
        FloatingVideoPlayer(onClose = { playbackListener.onClosePlayer() })
    }
}
