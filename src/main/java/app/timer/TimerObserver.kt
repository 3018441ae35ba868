package app.timer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.BhTimerAlarmReceiver
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.SleepTimerPreferences
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.SleepTimerViewModel
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerData
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerValue

/**
 * Sets the sleep timer to the option chosen in the timer dialog: the option's duration is kept as
 * the sleep target, and an alarm wakes [BhTimerAlarmReceiver] when it has passed, which pauses the
 * podcast. The disable option (0 ms) cancels the alarm.
 */
class TimerObserver(val context: Context, val viewModel: SleepTimerViewModel) : Observer<TimerData> {
    override fun onChanged(value: TimerData) {
        (viewModel.timerRepo as SleepTimerPreferences).setSleepTarget(value.timeInMillis)
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
        val intent = Intent(context, BhTimerAlarmReceiver::class.java).setAction("STOP_PLAYER_INTENT_FILTER")
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (value.timeInMillis > 0L) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + value.timeInMillis, pendingIntent)
        } else {
            alarmManager.cancel(pendingIntent)
        }
        viewModel.timerState.value = TimerValue(value.timeInMillis)
    }
}
