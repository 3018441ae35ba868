/*
 * Hosts the playlist screen as a single ComposeView whose header, tabs, body, footer and
 * placeholder come from subclasses. Creating the view wires the fragment's playlist view model
 * (event sink, list loading, podcast-manager callback) and registers an observer on the podcast
 * state shared with the activity; onDestroyView undoes the observer and the callback. The composed
 * content shows the full layout only when some playlist has entries or a recent podcast exists,
 * and the placeholder otherwise. The shared selectionState is true only between onResume and
 * onPause, and is reset again when the view is destroyed.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.setFragmentResult
import com.google.accompanist.pager.PagerState
import app.dispatch.ObserverDispatcher
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel
import sg.com.selsadex.podcast.data.model.PodcastType

abstract class BasePlaylistFragment : BaseFragment() {
    val playlistViewModel: PlaylistViewModel by viewModel()

    /**
     * Shared with the activity, so selectionState and stateLiveData are the same objects other
     * screens see.
     */
    private val podcastViewModel: PodcastViewModel by sharedViewModel()
    /**
     * Assigned in onCreateView and read in onDestroyView, so it must be set before the view is
     * torn down.
     */
    lateinit var playerObserver: ObserverDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts an empty result under the key "playlist" on every creation, for whichever listener
        // the parent fragment manager has registered for that key.
        setFragmentResult("playlist", Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new dispatcher is built for each view, so a recreated view never reuses the observer
        // that the previous onDestroyView removed.
        playerObserver = ObserverDispatcher(playlistViewModel)
        playlistViewModel.eventSink = ::pageListener
        // All three lists are reloaded each time the view is created, so coming back to the
        // fragment refreshes them.
        playlistViewModel.updateList(PodcastType.DOWNLOADED)
        playlistViewModel.updateList(PodcastType.QUEUED)
        playlistViewModel.updateList(PodcastType.RECENT_PLAY)
        // Set here and cleared in onDestroyView, so the manager holds the callback only while a
        // view exists.
        playlistViewModel.podcastManager.callback = playlistViewModel.podcastCallback
        podcastViewModel.observeState(this, playerObserver)

        return ComposeView(requireContext()).apply {
            setContent {
                val playlistState by playlistViewModel.eventState
                // INITIAL_STATE is used until the LiveData delivers its first value.
                val podcastState by podcastViewModel.stateLiveData.observeAsState(PodcastStateHolder.INITIAL_STATE)

                // Example: with QUEUED empty and RECENT_PLAY holding one item, any() is true and
                // the full layout is drawn; with every list empty and no recentPodcast, the
                // placeholder is drawn instead.
                if (playlistState.playlists.any { it.value.isNotEmpty() } || podcastState.recentPodcast != null) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        Column {
                            createHeader(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))()
                            // With tabs on, the body becomes the pager's page content; with tabs
                            // off, it is drawn directly at full width.
                            if (playlistViewModel.uiState.isTabEnabled) {
                                TabsPager(
                                    modifier = Modifier.fillMaxSize(),
                                    tabTitles = getTabTitles(),
                                    pageSize = PageSize.Fill,
                                    tabContent = createTabs(getTabTitles()),
                                    tabContentComposable = createBody(Modifier.fillMaxSize()),
                                )
                            } else {
                                createBody(Modifier.fillMaxWidth())()
                            }
                        }
                        // The weighted spacer takes all leftover height in the full-size column,
                        // which pushes the footer to the bottom.
                        Spacer(modifier = Modifier.weight(1f))
                        createFooter(Modifier.fillMaxWidth())()
                    }
                } else {
                    createPlaceholder()()
                }
            }
        }
    }

    /**
     * Only CheckAll is acted on; every other event reaching the sink is ignored.
     */
    private fun pageListener(playlistEvent: PlaylistEvents) {
        if (playlistEvent is PlaylistEvents.CheckAll) {
            playlistViewModel.onCheckAll()
        }
    }

    abstract fun createHeader(modifier: Modifier): @Composable () -> Unit
    abstract fun createTabs(tabs: List<String>): @Composable ColumnScope.(PagerState) -> Unit
    abstract fun createBody(modifier: Modifier): @Composable () -> Unit
    abstract fun createFooter(modifier: Modifier): @Composable () -> Unit
    /**
     * Default empty-state screen; subclasses may override it with their own.
     */
    open fun createPlaceholder(): @Composable () -> Unit {
        return { PlaylistComposables.composable(currentComposer, 0) }
    }
    abstract fun getTabTitles(): ArrayList<String>

    override fun onDestroyView() {
        // Mirrors the setup in onCreateView before super runs: the observer is removed, selection
        // is turned off and the manager callback is dropped.
        podcastViewModel.stateLiveData.removeObserver(playerObserver)
        podcastViewModel.selectionState.value = false
        playlistViewModel.podcastManager.callback = null
        super.onDestroyView()
    }

    override fun onPause() {
        podcastViewModel.selectionState.value = false
        super.onPause()
    }

    override fun onResume() {
        podcastViewModel.selectionState.value = true
        super.onResume()
    }
}
