package app.dispatch

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener

/**
 * Hands each value that a LiveData delivers to [target], through the callback that the target's
 * type has: a podcast player event goes to a [PodcastEventListener].
 */
class ObserverDispatcher(private val target: Any) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (target) {
            is PodcastEventListener -> (value as? PodcastAction)?.let { target.onPodcastPlayerStateChanged(it) }
            else -> throw IllegalArgumentException("No callback for ${target::class.java.name}")
        }
    }
}
