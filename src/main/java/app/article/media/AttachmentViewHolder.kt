package app.article.media

import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DetailScreenBinding

import io.reactivex.internal.functions.d_2

/**
 * icon is fixed at creation; binding only reapplies it when non-null.
 */
class AttachmentViewHolder(val binding: DetailScreenBinding, val icon:Drawable?, val clickListener: d_2?)
    : RecyclerView.ViewHolder(binding.root) {

}
