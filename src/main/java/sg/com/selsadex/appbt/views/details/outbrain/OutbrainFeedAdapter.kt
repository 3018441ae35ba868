/*
 * Backs a RecyclerView with an untyped item list; each holder is an OutbrainItemViewHolder over a
 * new item view, whatever the view type.
 */
package sg.com.selsadex.appbt.views.details.outbrain

import android.view.ViewGroup
import sg.com.selsadex.appbt.views.details.outbrain.viewholder.OutbrainItemView
import sg.com.selsadex.appbt.views.details.outbrain.viewholder.OutbrainItemViewHolder
import sg.com.selsadex.appbt.views.details.outbrain.viewholder.OutbrainViewHolderBase
import androidx.recyclerview.widget.RecyclerView

/** The recommendations below the story; the article view fills items and refreshes it. */
class OutbrainFeedAdapter : RecyclerView.Adapter<OutbrainViewHolderBase>() {
    /**
     * getItemCount reads its size, so after changing it the adapter must be notified before rows
     * appear.
     */
    val items = ArrayList<Any>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutbrainViewHolderBase =
        OutbrainItemViewHolder(OutbrainItemView(parent.context))

    override fun onBindViewHolder(holder: OutbrainViewHolderBase, position: Int) {
    }
}
