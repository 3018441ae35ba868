/*
 * Builds the media home screen from a fragment. Content applies AppTheme and calls
 * MediaHomeContent. That method reads the fragment's media, pager, video and podcast view models
 * and wires a MediaHomeListenerImpl to the navController. It then passes all of these to
 * MediaHomeScreen, together with a remembered playlist-navigation reference and an actions object.
 */
package sg.com.selsadex.appbt.views.bnavigation.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import sg.com.selsadex.appbt.views.bnavigation.media.MediaHomeContent as MediaHomeScreen
import sg.com.selsadex.appbt.views.bnavigation.media.listeners.MediaHomeListenerImpl
import app.theme.AppTheme

class MediaHomeContent(private val fragment: TmMediaHomeFragment, private val navController: NavController) {

    // Entry point: the media home screen wrapped in the app theme
    @Composable
    fun Content() {
        AppTheme {
            MediaHomeContent()
        }
    }

    @Composable
    fun MediaHomeContent() {
        val mediaHomeData = fragment.mediaViewModel
        val pagerViewModel = fragment.viewPagerViewModel
        val videoViewModel = fragment.videoViewModel
        val podcastViewModel = fragment.podcastViewModel
        // The listener is not wrapped in remember, so each recomposition builds a new one. It
        // shares the fragment's media and podcast view models and the pager's feedDataStore.
        val homeListener = MediaHomeListenerImpl(
            fragment.requireContext(),
            navController,
            fragment.mediaViewModel,
            fragment.podcastViewModel,
            fragment.viewPagerViewModel.feedDataStore
        )
        // Because both are keyed on fragment, the method reference and the TmMediaHomeActions
        // instance stay the same across recompositions as long as the fragment does.
        val navigateToPlaylistFragment = remember(fragment) { fragment::navigateToPlaylistFragment }
        val homeAction = remember(fragment) { TmMediaHomeActions(fragment, 1) }
        MediaHomeScreen(
            mediaHomeData, videoViewModel, podcastViewModel,
            pagerViewModel, homeListener, null,
            homeAction, navigateToPlaylistFragment
        )
    }
}
