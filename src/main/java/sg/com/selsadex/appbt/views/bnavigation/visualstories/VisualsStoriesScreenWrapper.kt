package sg.com.selsadex.appbt.views.bnavigation.visualstories

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager
import app.database2.VideoPlaybackListener
import app.models.tm.LoadState
import app.models.tm.LoadingState
import app.theme.AppTheme
import helpers.ReelsClickTracker
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.BaseSectionFeedFragment
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ScreenName
import sg.com.selsadex.composescreen.screen.home.PlaylistSwipeRefresh

/**
 * The visual stories screen, in the dark theme: the stories feed of [viewModel] as the portrait
 * video pager, starting at the selected video; pulling down loads the stories again. The screen
 * view is reported once when it shows, a swipe to the next story as a reels swipe, and the player
 * events through the fragment's VideoPlaybackListener.
 */
@Composable
fun VisualsStoriesScreenWrapper(
    viewModel: VisualStoriesViewModel,
    videoViewModel: SharedVideoViewModel,
    navigator: VisualStoriesAnalytics,
    analytics: ReelsClickTracker,
) {
    val view = LocalView.current
    val fragment = remember(view) { FragmentManager.findFragment<BaseSectionFeedFragment>(view) }
    val playerHost = remember(fragment) { VideoPlaybackListener(fragment, videoViewModel, analytics) }
    val feedState by viewModel.uiStateFlow.collectAsState()
    val videoState by videoViewModel.autoplayStateFlow.collectAsState()
    LaunchedEffect(navigator) {
        navigator.trackScreenView(navigator.analyticHelper.newAnalyticsData().apply { pageName = ScreenName.VIDEOS.value })
    }
    AppTheme.Theme(true, false) {
        PlaylistSwipeRefresh(
            sectionFeedState = feedState as? LoadState ?: LoadingState,
            // The pager takes the stories' cards; the feed holds them in its listing rows.
            dataListState = viewModel.sectionStateList.flatMap { it.container?.cards.orEmpty() },
            videoState = videoState,
            selectedVideo = viewModel.selectedVideoData,
            playerHost = playerHost,
            onBack = { fragment.activity?.onBackPressedDispatcher?.onBackPressed() },
            onRefresh = { viewModel.loadVisualStoriesSection() },
            onNext = { analytics.trackReelsClick(it.title, ClickAction.SWIPE) },
        )
    }
}
