package sg.com.selsadex.appbt.views.notification

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailScreenBinding
import cover.CoverLoadingBinding

/** A topic row of the notification topics list: its check box and title. */
internal class NotificationItemViewHolder(val adapter: NotificationAdapter, val binding: DetailScreenBinding) :
    RecyclerView.ViewHolder(binding.root)

/** The last row of the list: the switch that turns push notifications off. */
internal class NotificationAltViewHolder(val adapter: NotificationAdapter, val binding: CoverLoadingBinding) :
    RecyclerView.ViewHolder(binding.root)
