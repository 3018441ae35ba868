package app.dispatch

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.domains.push.data.BaseEvent
import sg.com.selsadex.appbt.domains.push.data.PushEventListener
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener

/**
 * Hands each value a screen observes to the part of [target] that shows it: a push event to its
 * [PushEventListener], a podcast player action to its [PodcastEventListener]. Each screen that
 * observes through this class adds its own target here.
 */
class ObserverDispatcher(val target: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (value) {
            is BaseEvent -> (target as PushEventListener).onEvent(value)
            is PodcastAction -> (target as PodcastEventListener).onPodcastPlayerStateChanged(value)
        }
    }
}
