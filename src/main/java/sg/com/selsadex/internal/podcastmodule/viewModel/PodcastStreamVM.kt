package sg.com.selsadex.internal.podcastmodule.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.podcast.state.NotificationProperties
import app.podcast.state2.PlayerListener
import app.podcast2.PodcastPlayer
import app.storage2.AnimationHolder
import podcastintent.PodcastIntentHolder

/**
 * The podcast stream service's state: its player, the listener that hears it, the seek step and
 * speed used when a command leaves them out, and the notification to show.
 */
class PodcastStreamVM(application: Application) : AndroidViewModel(application) {

    var listener: PlayerListener? = PodcastIntentHolder.listener

    val podcastPlayer: PodcastPlayer? = PodcastPlayer(application) { listener }
        .also { PodcastIntentHolder.player = it }

    var seekMillis = 10_000L

    var playbackSpeed = 1f

    val stateLiveData = MutableLiveData(
        NotificationProperties(NOTIFICATION_ID, AnimationHolder(application, podcastPlayer!!.exoPlayer))
    )

    companion object {
        const val NOTIFICATION_ID = 1001
    }
}
