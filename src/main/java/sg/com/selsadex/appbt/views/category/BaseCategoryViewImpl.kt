/*
 * Keeps the mini podcast player in step with playback events: a skip event shows the fragment
 * stored under playerFragmentTag and its container, and a stop event hides both. The host activity
 * assigns the root view, nav controller and fragment manager. Each is nullable, so events that
 * arrive before those fields are set change nothing. The container stays hidden while the current
 * navigation destination is the player details screen, even when a show is requested.
 */
package sg.com.selsadex.appbt.views.category

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigation
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigator
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent

abstract class BaseCategoryViewImpl : ComponentHost, KoinComponent {
    /** The navigator that hands the feed screen the section it reads (KEY_SECTIONFEED). */
    @JvmField protected val sectionFeedUseCase: Lazy<SectionFeedNavigator> = inject<SectionFeedNavigation>()

    /**
     * Assigned by the hosting activity after inflation; while it is null, setPlayerVisibility does
     * nothing.
     */
    var rootView : View? = null

    @JvmField var navController: NavController? = null

    var fragmentManager: FragmentManager? = null

    /**
     * The activity adds the player fragment under this same tag, so the lookups here find that
     * instance.
     */
    val playerFragmentTag = "PODCAST_PLAYER_FRAGMENT"

    private val playerContainerId = R.id.playerContainer

    /**
     * The container becomes VISIBLE only when isVisible is true and the destination is not the
     * details screen; for example, a skip event on that screen still yields GONE.
     */
    private fun setPlayerVisibility(isVisible: Boolean) {
        rootView?.findViewById<View>(playerContainerId)?.apply {
            // Check if we are on the player details screen
            val isPlayerDetailsScreen = navController?.currentDestination?.id == R.id.playerDetailsScreen
            this.visibility = if (isVisible && !isPlayerDetailsScreen) View.VISIBLE else View.GONE
        }
    }

    override fun onPodcastPlayerStateChanged(state: PodcastAction) {
        // PodcastAction kinds other than skip and stop match no branch and have no effect.
        when (state) {
            is PodcastSkipEvent -> {
                fragmentManager?.let { fm ->
                    val existing = fm.findFragmentByTag(playerFragmentTag)
                    // If no fragment was ever added under the tag, neither the transaction nor the
                    // container change happens.
                    if (existing != null) {
                        fm.beginTransaction().apply {
                            show(existing); commit()
                        }
                        setPlayerVisibility(true)
                    }
                }
            }
            is PodcastStopEvent -> {
                fragmentManager?.let { fm ->
                    val existing = fm.findFragmentByTag(playerFragmentTag)
                    if (existing != null) {
                        fm.beginTransaction().apply {
                            hide(existing);commit()
                        }
                        // GONE also removes the container from layout, so it takes no space while
                        // playback is stopped.
                        setPlayerVisibility(false)
                    }
                }
            }
        }
    }
}
