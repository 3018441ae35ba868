package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ui.layout.VisibleScreenPadding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The podcast player that the screens keep below their content (their "PodcastPlayerFragment.is_expanded"
 * argument asks for it collapsed). Its views are those of [PodcastPlayerViewImpl], laid out in
 * the container this fragment makes.
 */
class PodcastPlayerFragment : Fragment(), KoinComponent {
    val playbackManager: Lazy<PodcastPlaybackManager> = inject()
    val screenPaddingLazy: Lazy<VisibleScreenPadding> = inject()
    private val player = PodcastPlayerViewImpl()

    fun playerView(): PodcastPlayerViewImpl = player

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        player.context = requireContext()
        player.rootView = root
        player.containerView = root
        return root
    }

    override fun onDestroyView() {
        player.rootView = null
        player.containerView = null
        super.onDestroyView()
    }
}
