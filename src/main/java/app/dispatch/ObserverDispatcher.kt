package app.dispatch

import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerController
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerData
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerOptionList
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerValue
import sg.com.selsadex.appbt.views.podcast.PodcastAction
import sg.com.selsadex.appbt.views.podcast.PodcastEventListener

/**
 * Hands each value that a LiveData delivers to [target], through the callback that the target's
 * type has: a podcast player event goes to a [PodcastEventListener]; the sleep timer's options and
 * its chosen duration go to the timer dialog's [TimerController].
 */
class ObserverDispatcher(private val target: Any) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (target) {
            is PodcastEventListener -> (value as? PodcastAction)?.let { target.onPodcastPlayerStateChanged(it) }
            is TimerController -> when (value) {
                is TimerOptionList -> target.adapter.run {
                    items.clear()
                    items.addAll(value.items.filterIsInstance<TimerData>())
                    notifyDataSetChanged()
                }
                is TimerValue -> target.selectByMillis(value.millis)
            }
            else -> throw IllegalArgumentException("No callback for ${target::class.java.name}")
        }
    }
}
