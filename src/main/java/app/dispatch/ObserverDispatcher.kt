package app.dispatch

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.domains.push.data.BaseEvent
import sg.com.selsadex.appbt.domains.push.data.PushEventListener
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener

/**
 * Hands each value that a LiveData delivers to [target], through the callback that the target's
 * type has: a push event goes to a [PushEventListener], a podcast player event to a
 * [PodcastEventListener].
 */
class ObserverDispatcher(private val target: Any) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (value is BaseEvent && target is PushEventListener) {
            target.onEvent(value)
            return
        }
        when (target) {
            is PodcastEventListener -> (value as? PodcastAction)?.let { target.onPodcastPlayerStateChanged(it) }
            else -> throw IllegalArgumentException("No callback for ${target::class.java.name}")
        }
    }
}
