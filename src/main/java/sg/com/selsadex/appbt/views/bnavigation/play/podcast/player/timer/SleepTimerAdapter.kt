/*
 * Shows the sleep timer options as RecyclerView rows, one inflated row per entry in items, each
 * labelled from its string resource. Callers fill items and set selectedPosition directly, and
 * every new view holder receives the same listener.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.timer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import sg.com.selsadex.appbt.R
import sleeptimer.SleepTimerViewHolder

class SleepTimerAdapter(val listener: TimerItemListener) :
    RecyclerView.Adapter<SleepTimerViewHolder>() {

    @JvmField
    val items = ArrayList<TimerData>()
    /**
     * Index into items of the row drawn as selected; the adapter never changes it itself, so
     * callers must update it and rebind.
     */
    @JvmField
    var selectedPosition: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SleepTimerViewHolder, position: Int) {
        val data = items[position]
        holder.timer = data
        // Recycled rows may keep the selected state from an earlier position, so it is cleared
        // before the selectedPosition check sets it again.
        holder.view.isSelected = false
        // The safe call skips the label if the layout has no view with id text.
        holder.view.findViewById<AppCompatTextView>(R.id.text)?.run {
            this.text = holder.view.context.getString(data.titleId)
        }

        if (selectedPosition == position) {
            holder.view.isSelected = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SleepTimerViewHolder {
        return SleepTimerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_sleep_timer_item, parent, false), listener
        )
    }
}
