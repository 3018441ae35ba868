/*
 * Holds an attachment row's binding, the icon chosen for its view type at creation, and an
 * optional click listener.
 */
package app.article.media

import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.DetailScreenBinding

import io.reactivex.internal.functions.ListenerHolder

class AttachmentViewHolder(val binding: DetailScreenBinding, val icon:Drawable?, val clickListener: ListenerHolder?)
    : RecyclerView.ViewHolder(binding.root) {

}
