package app.account.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.model.SettingItem

/** A settings row: settings.SettingsAdapter binds every row through bind. */
abstract class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: SettingItem)
}

/** The divider row: nothing to bind. */
class DividerHolder(view: View) : CardViewHolder(view) {
    override fun bind(item: SettingItem) {}
}
