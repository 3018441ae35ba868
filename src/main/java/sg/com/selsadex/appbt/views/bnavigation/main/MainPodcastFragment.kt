/*
 * Base for the main screen's host that reacts to push token events and podcast player events, and
 * runs the entrance animation after the onboarding. A subclass supplies setupViews and must assign
 * rootView, fragmentManager and navController; while any of them is null, the steps that need it
 * do nothing. A podcast skip removes the player fragment found by FRAGMENT_KEY and may show the
 * bottom navigation, while a stop only hides that fragment and hides the navigation.
 */
package sg.com.selsadex.appbt.views.bnavigation.main

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.navigation.NavController
import sg.com.selsadex.appbt.domains.push.data.BaseEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.device.DeviceIdProvider
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.domains.push.data.PushEventListener
import sg.com.selsadex.appbt.domains.push.data.TokenAction
import sg.com.selsadex.appbt.utils.DefaultBottomNavViewUtils
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent

abstract class MainPodcastFragment : PushEventListener, PodcastEventListener, KoinComponent {

    var rootView: View? = null
    var fragmentManager: FragmentManager? = null
    var navController: NavController? = null

    /**
     * Resolved lazily from Koin on first use, which is the first TokenAction.
     */
    private val pushTokenViewModel by inject<DeviceIdProvider>()
    val bottomNavViewUtils = DefaultBottomNavViewUtils()

    companion object {
        const val FRAGMENT_KEY = "PODCAST_PLAYER_FRAGMENT"

        // Length of the entrance animation, in milliseconds.
        const val ENTRANCE_DURATION = 600L
    }

    override fun onEvent(event: BaseEvent) {
        // event.token is stored under a fixed key in that provider's storage; other event types
        // are ignored.
        when (event) {
            is TokenAction -> pushTokenViewModel.firebaseInstanceProvider.storageProvider.putString(
                "firebase_instance_id_token", event.token
            )
        }
    }

    abstract fun setupViews()

    override fun onPodcastPlayerStateChanged(state: PodcastAction) {
        when (state) {
            is PodcastSkipEvent -> {
                fragmentManager?.let {
                    val oldFragment = it.findFragmentByTag(FRAGMENT_KEY)
                    // When no fragment carries the tag, nothing changes, including the bottom
                    // navigation.
                    if (oldFragment != null) {
                        it.commit {
                            remove(oldFragment)
                        }
                        updateBottomNavVisibility(true)
                    }
                }
            }

            is PodcastStopEvent -> {
                fragmentManager?.let {
                    val oldFragment = it.findFragmentByTag(FRAGMENT_KEY)
                    if (oldFragment != null) {
                        it.commit {
                            hide(oldFragment)
                        }
                        updateBottomNavVisibility(false)
                    }
                }
            }
        }
    }

    /**
     * The entrance after the onboarding (a home screen opened with runAnimation): the main screen
     * fades in and its bottom navigation slides up from below.
     */
    fun startAnimation() {
        rootView?.let { root ->
            root.alpha = 0f
            root.animate().alpha(1f).setDuration(ENTRANCE_DURATION).start()
            root.findViewById<View?>(R.id.bottomNavigationView)?.let { bar ->
                bar.translationY = bar.height.toFloat().coerceAtLeast(1f) * 2
                bar.animate().translationY(0f).setDuration(ENTRANCE_DURATION).start()
            }
        }
    }

    private fun updateBottomNavVisibility(isVisible: Boolean) {
        rootView?.findViewById<View?>(R.id.bottomNavigationView)?.let {
            // The bar is shown only when asked and the current destination is not podcast_page; a
            // skip while on that page still leaves the bar gone.
            it.visibility =
                if (navController?.currentDestination?.id != R.id.podcast_page && isVisible)
                    View.VISIBLE else View.GONE
        }
    }
}
