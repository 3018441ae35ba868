package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import clicks.DeviceClickListener
import ic.ArticleDetailsBinding

/** A row of the listen-on devices sheet; deviceKind 0 is the phone row, 1 a cast route row. */
class DeviceViewHolder(
    val binding: ArticleDetailsBinding,
    val listener: DeviceClickListener,
    val deviceKind: Int
) : RecyclerView.ViewHolder(binding.rootView)
