package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Gravity
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import actions.BluetoothPlaybackHandler
import androidx.fragment.app.Fragment
import app.ui.layout.VisibleScreenPadding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.podcast.PodcastIdleState
import sg.com.selsadex.appbt.views.podcast.PodcastVM
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The podcast player that the screens keep below their content (their "PodcastPlayerFragment.is_expanded"
 * argument asks for it collapsed). Its views are those of [PodcastPlayerViewImpl], laid out in
 * the container this fragment makes: the mini player shows the podcast that the playback manager
 * holds, and the container hides while none is loaded; a tap on it shows the full player.
 */
class PodcastPlayerFragment : Fragment(), KoinComponent {
    val playbackManager: Lazy<PodcastPlaybackManager> = inject()
    val screenPaddingLazy: Lazy<VisibleScreenPadding> = inject()
    private val player = PodcastPlayerViewImpl()
    private val podcastViewModel: Lazy<PodcastVM> = activityViewModel()

    fun playerView(): PodcastPlayerViewImpl = player

    /** The podcast view model of the activity, which the player's screens share. */
    fun viewModel(): PodcastVM = podcastViewModel.value

    /** Shows or hides the mini player (the full player takes its place while expanded). */
    fun setVisible(visible: Boolean) {
        player.controller?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        player.context = requireContext()
        player.rootView = root
        player.containerView = root
        inflater.inflate(R.layout.fragment_podcast_player, root, true)
        player.controller = root.findViewById(R.id.podcast_mini_player)
        // The full player, which the mini player's tap shows in its place, and over it the compose
        // views of the read-aloud playlist (top) and of the speed selector (bottom), each shown by
        // its button (PlayerClickListener).
        val context = requireContext()
        player.ui = PodcastFullPlayerView(context).apply { visibility = View.GONE; root.addView(this) }
        player.composeTop = ComposeView(context).apply { visibility = View.GONE }
        player.composeBottom = ComposeView(context).apply { visibility = View.GONE }
        root.addView(player.composeTop, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
        root.addView(player.composeBottom, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
        // The player's buttons act through its presenter.
        val presenter = BluetoothPlaybackHandler(this)
        player.playerState = presenter
        player.controller?.setListener(presenter)
        player.ui?.setListener(presenter)
        // The speed selector shows the speed its button read; its close button hides it
        // (PlayerViewsHider), and the speed chosen goes to the playback.
        viewModel().playbackSpeed.observe(viewLifecycleOwner) { speed ->
            player.composeBottom?.setContent {
                PodcastAdjustSpeedScreen(speed, { PlayerViewsHider(player, 0).invoke() }, playbackManager.value::setPlaybackSpeed)
            }
        }
        // A podcast that starts or stops playing shows or hides the player.
        viewModel().stateLiveData.observe(viewLifecycleOwner) { showCurrentPodcast() }
        return root
    }

    override fun onResume() {
        super.onResume()
        showCurrentPodcast()
    }

    /** Binds the manager's current podcast, or hides the player when none is loaded. */
    fun showCurrentPodcast() {
        val manager = playbackManager.value
        val current = manager.playlist.getOrNull(manager.currentIndex) ?: manager.playlist.firstOrNull()
        val loaded = current != null && manager.uiState != PodcastIdleState
        player.containerView?.visibility = if (loaded) View.VISIBLE else View.GONE
        if (current != null) player.bindPodcast(current)
    }

    override fun onDestroyView() {
        player.controller?.releasePlayer()
        player.controller = null
        player.ui?.detachPlayer()
        player.ui = null
        player.composeTop = null
        player.composeBottom = null
        player.playerState = null
        player.rootView = null
        player.containerView = null
        super.onDestroyView()
    }
}
