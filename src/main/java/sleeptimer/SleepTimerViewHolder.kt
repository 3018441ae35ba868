package sleeptimer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerData
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer.TimerItemListener

/**
 * One sleep timer option; a tap hands the option it shows to [listener].
 */
class SleepTimerViewHolder(val view: View, val listener: TimerItemListener) : RecyclerView.ViewHolder(view) {
    var timer: TimerData? = null

    init {
        view.setOnClickListener { timer?.let(listener::onTimerSelected) }
    }
}
