package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.layout.VisibleScreenPadding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.views.podcast.PodcastIdleState
import sg.com.selsadex.appbt.views.podcast.PodcastViewModel

/**
 * The podcast player that the screens put at their bottom: the mini player shows the podcast that
 * the playback manager holds, and hides while nothing is loaded. The hosts pass
 * [ARG_IS_EXPANDED] (false: the mini player).
 */
class PodcastPlayerFragment : BaseFragment() {

    val playbackManager: Lazy<PodcastPlaybackManager> = inject()
    val screenPaddingLazy: Lazy<VisibleScreenPadding> = inject()
    val podcastViewModel: PodcastViewModel by sharedViewModel()

    private val player = PodcastPlayerView3()

    val isExpanded: Boolean
        get() = arguments?.getBoolean(ARG_IS_EXPANDED, false) ?: false

    /** The player's views: its container and the mini player. */
    fun playerView(): PodcastPlayerView3 = player

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_podcast_player, container, false)
        player.rootView = root
        player.context = root.context
        player.controller = root.findViewById(R.id.podcast_mini_player)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showCurrentPodcast()
        podcastViewModel.observePlayerState(viewLifecycleOwner) { showCurrentPodcast() }
    }

    /** Binds the manager's current podcast, or hides the player when none is loaded. */
    fun showCurrentPodcast() {
        val manager = playbackManager.value
        val current = manager.playlist.getOrNull(manager.currentIndex) ?: manager.playlist.firstOrNull()
        val loaded = current != null && manager.uiState != PodcastIdleState
        player.rootView?.visibility = if (loaded) View.VISIBLE else View.GONE
        if (current != null) player.bindPodcast(current)
    }

    override fun onDestroyView() {
        player.controller?.releasePlayer()
        player.controller = null
        player.rootView = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_IS_EXPANDED = "PodcastPlayerFragment.is_expanded"
    }
}
