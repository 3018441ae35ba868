/*
 * RecyclerView adapter that shows the items list as podcast rows in a form chosen by the adapter's
 * PodcastType. The type's ordinal fixes one view type for all rows, and onCreateViewHolder turns
 * it into a queued, downloaded or plain holder. Queued and downloaded holders also get
 * actionHandler. Listeners are read when a holder is created, so holders made before clickListener
 * or actionHandler is set keep null.
 */
package app.podcast.ui

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import viewmodels.DownloadedViewModelHolder
import app.podcast.listing.buttonPodcastPlayNext
import app.podcast.listing.DownloadedPodcastViewHolder
import app.podcast.listing.PodcastItemViewHolder
import app.podcast.listing.PodcastViewHolder
import app.podcast.listing.QueuedPodcastViewHolder
import app.ui.helpers.PodcastClickListener
import sg.com.selsadex.android.card.views.PodcastListingItemView
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

class PodcastListAdapter(
    val type: PodcastType
) : RecyclerView.Adapter<PodcastViewHolder>() {

    /**
     * Filled by callers; a change shows only after the matching notify call.
     */
    val items = ArrayList<PodcastData>()
    var clickListener: PodcastClickListener? = null
    var actionHandler: DownloadedViewModelHolder? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type follows the position of the podcast type in its enum.
        return when (type.ordinal) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: PodcastViewHolder, position: Int) {
        // Positions past the end of items bind nothing and leave the holder as it was.
        if (items.size <= position) {
            return
        }
        holder.bind(items[position])
        // Only the first queued row shows play-next; all other rows hide it, because a recycled
        // holder keeps its last visibility.
        if (position == 0 && type == PodcastType.QUEUED) {
            holder.view.buttonPodcastPlayNext.visibility = View.VISIBLE
        } else {
            holder.view.buttonPodcastPlayNext.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PodcastViewHolder {
        val inflater = PodcastListingItemView(parent.context)

        // For example, ordinal 3 gives view type 3, which falls to the plain holder just as 0
        // does.
        return when (viewType) {
            1 -> QueuedPodcastViewHolder(inflater, clickListener, actionHandler)
            2 -> DownloadedPodcastViewHolder(inflater, clickListener, actionHandler)
            else -> PodcastItemViewHolder(inflater, clickListener)
        }
    }
}
