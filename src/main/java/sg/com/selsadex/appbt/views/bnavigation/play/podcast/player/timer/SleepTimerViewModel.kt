/*
 * Builds the sleep timer options and restores the saved target for the UI through one LiveData.
 * The constructor requires timerRepo to be a SleepTimerPreferences, because any other
 * implementation makes the cast below throw.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import app.playback.PlaybackManager
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlaybackManager
import analytics.tracking.ClickTracker

class SleepTimerViewModel(
    val playbackController: PlaybackManager,
    val timerRepo: TimerPreferences,
    val podcastPlayerAnalyticManager: ClickTracker,
    val podcastPlayHandler: PodcastPlaybackManager
) :
    ViewModel() {
    /**
     * Typed Any because it carries two kinds of state in turn: first a TimerOptionList, then a
     * TimerValue.
     */
    val timerState = MutableLiveData<Any>()

    init {
        // Durations are in milliseconds, so 5 minutes becomes 300000; the 0L entry is the disable
        // option.
        val items = listOf(
            TimerData(0L, R.string.sleep_timer_disable_tag),
            TimerData(TimeUnit.MINUTES.toMillis(5), R.string.sleep_timer_5_minute_tag),
            TimerData(TimeUnit.MINUTES.toMillis(10), R.string.sleep_timer_10_minute_tag),
            TimerData(TimeUnit.MINUTES.toMillis(15), R.string.sleep_timer_15_minute_tag),
            TimerData(TimeUnit.MINUTES.toMillis(30), R.string.sleep_timer_30_minute_tag),
            TimerData(TimeUnit.MINUTES.toMillis(45), R.string.sleep_timer_45_minute_tag),
            TimerData(TimeUnit.MINUTES.toMillis(60), R.string.sleep_timer_60_minute_tag)
        )
        // Set synchronously, so the list is the value held right after construction.
        timerState.value = TimerOptionList(items = items)
        // Restore the last stored sleep target
        val sleepTarget = (timerRepo as SleepTimerPreferences).prefs.getLong(
            "PREF_SLEEP_TARGET",
            SleepTimerPreferences.defaultTargetMillis
        )
        // postValue delivers later on the main thread, so observers see the option list before the
        // restored target replaces it.
        timerState.postValue(
            TimerValue(
                sleepTarget
            )
        )
    }
}
