/*
 * Receives broadcasts; for the stop-player action it clears the stored sleep target and pauses the
 * podcast, and it ignores every other action.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sg.com.selsadex.appbt.views.podcast.PodcastBroadcastReceiver
import sg.com.selsadex.podcast.PodcastService

class BhTimerAlarmReceiver : PodcastBroadcastReceiver(), KoinComponent {
    val sleepTimer: Lazy<TimerPreferences> = inject()
    val podcastService: Lazy<PodcastService> = inject()

    /**
     * The action must equal the string exactly; setSleepTarget is declared on
     * SleepTimerPreferences, so the injected TimerPreferences is cast to it before 0 is written.
     */
    override fun onReceive(context: Context, intent: Intent) = when (intent.action) {
        "STOP_PLAYER_INTENT_FILTER" -> {
            (sleepTimer.value as SleepTimerPreferences).setSleepTarget(0L)
            podcastService.value.pausePodcast()
        }

        else -> Unit
    }
}
