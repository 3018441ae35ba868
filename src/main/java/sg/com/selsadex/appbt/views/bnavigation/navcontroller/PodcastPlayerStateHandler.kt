/*
 * Reacts to podcast player events by showing or hiding the player fragment that the activity adds
 * under a fixed tag. A skip event shows the player and a stop event hides it; no other
 * PodcastAction changes anything. Both branches do nothing while fragmentManager is null or while
 * no fragment carries that tag.
 */
package sg.com.selsadex.appbt.views.bnavigation.navcontroller

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener
import sg.com.selsadex.appbt.views.podcast.PodcastSkipEvent
import sg.com.selsadex.appbt.views.podcast.PodcastStopEvent

class PodcastPlayerStateHandler: PodcastEventListener {
    var view: View? = null
    var navController: NavController? = null
    var fragmentManager: FragmentManager? = null

    override fun onPodcastPlayerStateChanged(state: PodcastAction) {
        when(state) {
            is PodcastSkipEvent -> {
                fragmentManager?.let { fm ->
                    fm.findFragmentByTag("NAV_CONTROLLER_PODCAST_PLAYER_FRAGMENT")?.let {
                        fm.beginTransaction().run {
                            // show and hide only change visibility, so the fragment keeps its
                            // state between a stop and a later skip.
                            show(it)
                            commit()
                        }
                    }
                }
            }
            is PodcastStopEvent -> {
                fragmentManager?.let { fm ->
                    fm.findFragmentByTag("NAV_CONTROLLER_PODCAST_PLAYER_FRAGMENT")?.let {
                        fm.beginTransaction().run {
                            hide(it)
                            commit()
                        }
                    }
                }
            }
        }
    }

}
