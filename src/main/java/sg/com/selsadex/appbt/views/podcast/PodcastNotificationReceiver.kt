package sg.com.selsadex.appbt.views.podcast

import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.podcast.PodcastService

/**
 * The receiver of the podcast notification (a single instance in Koin): an intent sent to it
 * pauses the podcast; the media buttons go through MediaButtonReceiver.
 */
class PodcastNotificationReceiver : PodcastBroadcastReceiver(), KoinComponent {
    private val podcastService: Lazy<PodcastService> = inject()

    override fun onReceive(context: Context, intent: Intent) {
        podcastService.value.pausePodcast()
    }
}
