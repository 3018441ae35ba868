package sg.com.selsadex.appbt.views.bnavigation.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavController
import app.feed.state.FeedBookmarkStore
import app.models.tm.LoadState
import app.models.tm.LoadingState
import app.theme.AppTheme
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.java.KoinJavaComponent
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.ViewPagerSectionFeed
import sg.com.selsadex.appbt.views.bnavigation.media.listeners.MediaHomeListenerImpl
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.composescreen.screen.home.MediaHomeScreenComponent
import sg.com.selsadex.platformdata.models.network.CardItem

/** The media home's menu: the sections of its category bar. */
data class TmMediaHomeMenu(val menuItems: List<SectionItem> = emptyList())

/**
 * The media home's menu state; SectionHandler fills it when the publication's sections arrive, and
 * the screen, which reads it while composing, shows the new bar.
 */
object TmMediaHomeState {
    val state = mutableStateOf(TmMediaHomeMenu())
}

/**
 * The media home screen: [menu] as the category bar over the feed of the section in front (the
 * media view model's selected section, loaded by [viewPagerViewModel]); the podcast and video
 * state are the activity's. Going back from the feed opens the section in front again through
 * [navigateToSection]. [onBookmarkDismiss] (a card's bookmark removed) is the fragment's; the
 * screen component has no card dismissal yet, so nothing here calls it.
 */
@Composable
fun TmMediaHomeContent(
    mediaViewModel: MediaHomeViewModel,
    viewPagerViewModel: ViewPagerSectionFeed,
    navController: NavController,
    menu: List<SectionItem>,
    onBookmarkDismiss: (CardItem) -> Unit,
    navigateToSection: (SectionItem) -> Unit,
) {
    val context = LocalContext.current
    // The fragment whose view hosts this composition (the view-tree owners are its view lifecycle's).
    val view = LocalView.current
    val fragment = remember(view) { FragmentManager.findFragment<Fragment>(view) }
    val podcastViewModel: PodcastDataViewModel = remember(fragment) { fragment.getActivityViewModel() }
    val videoViewModel: SharedVideoViewModel = remember(fragment) { fragment.getActivityViewModel() }
    val feedDataStore = remember { KoinJavaComponent.get<FeedBookmarkStore>(FeedBookmarkStore::class.java) }
    val selected by mediaViewModel.sectionItemLiveData.observeAsState()
    val feedState by viewPagerViewModel.uiStateFlow.collectAsState()
    val videoState by videoViewModel.autoplayStateFlow.collectAsState()
    val listener = remember(mediaViewModel) {
        MediaHomeListenerImpl(context, navController, mediaViewModel, podcastViewModel, feedDataStore)
    }
    val section = selected ?: mediaViewModel.sectionItemState.value
    AppTheme {
        MediaHomeScreenComponent(
            items = menu,
            selectedCategory = section,
            sectionFeedState = feedState as? LoadState ?: LoadingState,
            dataListState = viewPagerViewModel.sectionStateList,
            videoState = videoState,
            listener = listener,
            modifier = Modifier,
            extras = emptyList(),
            loadMore = { viewPagerViewModel.requestFeedOnScroll(section) },
            onRefresh = { viewPagerViewModel.clearDataList(section) },
            onBack = { navigateToSection(section) },
        )
    }
}
