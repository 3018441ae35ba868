/*
 * Keeps the sleep-timer target in SharedPreferences, writing the default on first construction and
 * clamping negative targets to zero.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

import android.content.SharedPreferences
import app.ui.helpers2.putPreference
import java.util.concurrent.TimeUnit

class SleepTimerPreferences(
    val prefs: SharedPreferences,
) : TimerPreferences {
    init {
        // Writes only when the key is absent, so a target stored earlier survives a new instance.
        if (!prefs.contains(PREF_SLEEP_TARGET))
            setSleepTarget(defaultTargetMillis)
    }

    fun setSleepTarget(target: Long) {
        // For example, a target of -500 is stored as 0.
        putPreference(prefs, PREF_SLEEP_TARGET, if (target < 0L) 0L else target)
    }

    companion object {
        val defaultTargetMillis = TimeUnit.MINUTES.toMillis(0L)
        private const val PREF_SLEEP_TARGET = "PREF_SLEEP_TARGET"
    }
}
