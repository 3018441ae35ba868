/*
 * Finds the fragment that hosts this composition and takes from Koin its home and section-feed
 * view models plus the activity's podcast and video view models. It turns their LiveData and
 * StateFlows into Compose state and hands the result to HomeScreenComponent. Loading more on
 * scroll and pull-to-refresh go to the section-feed view model for the section in front.
 */
package sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.platform.LocalView
import androidx.navigation.NavController
import app.feed.state.FeedBookmarkStore
import app.models.tm.CategorySection
import app.models.tm.DialogState
import app.models.tm.LoadState
import app.models.tm.LoadingState
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.home.listeners.HomeListenerImpl
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.TmViewPagerHomeViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.ViewPagerSectionFeed
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.openSearchAction
import sg.com.selsadex.composescreen.screen.home.HomeScreenComponent
import sg.com.selsadex.composescreen.model.SectionItem

/**
 * The home screen: the publication's sections as a category bar over the feed of the section in
 * front, drawn from the home view models of the fragment that shows it (the podcast and video
 * state are the activity's). Search opens the search screen.
 */
@Composable
fun ConnectedDevicesComposable2(navController: NavController, navigationCallbacks: NavigationCallbacks) {
    val context = LocalContext.current
    // The fragment whose view hosts this composition (the view-tree owners are its view lifecycle's).
    val view = LocalView.current
    // Keyed on the view, so the lookup repeats only when the hosting view changes;
    // FragmentManager.findFragment throws if the view belongs to no fragment.
    val fragment = remember(view) { FragmentManager.findFragment<Fragment>(view) }
    // Each view model is remembered per fragment, so recomposition skips the Koin lookup. These
    // two are scoped to the fragment; the next two are scoped to its activity and shared with its
    // other fragments.
    val homeViewModel: TmViewPagerHomeViewModel = remember(fragment) { fragment.getViewModel() }
    val sectionViewModel: ViewPagerSectionFeed = remember(fragment) { fragment.getViewModel() }
    val podcastViewModel: PodcastDataViewModel = remember(fragment) { fragment.getActivityViewModel() }
    val videoViewModel: SharedVideoViewModel = remember(fragment) { fragment.getActivityViewModel() }
    // Has no key, so it is resolved once for the life of this composition.
    val feedDataStore = remember { KoinJavaComponent.get<FeedBookmarkStore>(FeedBookmarkStore::class.java) }
    // observeAsState gives null until the LiveData holds a value; the casts and fallbacks below
    // cover that.
    val sections by homeViewModel.sectionFeedLiveData.observeAsState()
    val selected by homeViewModel.sectionItemLiveData.observeAsState()
    val feedState by sectionViewModel.uiStateFlow.collectAsState()
    val videoState by videoViewModel.autoplayStateFlow.collectAsState()
    // Built again only when the home view model changes, each time with a new DialogState.
    val listener = remember(homeViewModel) {
        HomeListenerImpl(context, navController, homeViewModel, podcastViewModel, feedDataStore, DialogState())
    }
    // Until the LiveData holds a selection, the view model's own getSectionItem picks the section.
    val section = selected ?: homeViewModel.getSectionItem()
    // A null or non-CategorySection value gives an empty bar, and entries that are not SectionItem
    // are dropped. Any feed state that is not a LoadState shows as LoadingState. Both feed lambdas
    // capture this composition's section.
    HomeScreenComponent(
        items = (sections as? CategorySection)?.sectionItems?.filterIsInstance<SectionItem>() ?: emptyList(),
        selectedCategory = section,
        sectionFeedState = feedState as? LoadState ?: LoadingState,
        videoState = videoState,
        dataListState = sectionViewModel.sectionStateList,
        listener = listener,
        modifier = Modifier,
        extras = emptyList(),
        loadMore = { sectionViewModel.requestFeedOnScroll(section) },
        onRefresh = { sectionViewModel.clearDataList(section) },
        onSearchClick = { openSearchAction(context) },
    )
}
