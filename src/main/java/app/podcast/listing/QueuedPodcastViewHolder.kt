/*
 * Binds a podcast row in the queued list, with the play icon hidden. The close button asks the
 * list view model's podcastManager to queue the podcast at the row's position, passing the player
 * holder. Other taps go to the listener as QUEUED clicks.
 */
package app.podcast.listing

import android.view.View
import app.ui.helpers.PodcastClickListener
import viewmodels.DownloadedViewModelHolder
import sg.com.selsadex.android.card.views.PodcastListingItemView
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListViewModel
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

class QueuedPodcastViewHolder(
    val view3: PodcastListingItemView,
    val listener3: PodcastClickListener?,
    val player: DownloadedViewModelHolder?
) : PodcastViewHolder(view3, listener3) {

    init {
        // The base init already set this holder on the close button, so setting it again keeps the
        // same listener.
        view3.buttonPodcastClose.setOnClickListener(this)
    }

    override fun bind(data: PodcastData) {
        super.bind(data)
        view3.imageViewPlay.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close button acts on the podcast at this position; any other click opens it
            R.id.buttonPodcastClose -> {
                listener3?.let { clickListener ->
                    val pos = layoutPosition
                    // The cast assumes the listener's target is a PodcastListViewModel and throws
                    // otherwise.
                    val viewModel = clickListener.target as PodcastListViewModel
                    if (pos <= viewModel.currentPodcasts.size) {
                        viewModel.currentPodcasts.getOrNull(pos)?.let { podcast ->
                            viewModel.podcastManager.queuePodcast(podcast, player)
                        }
                    }
                }
            }

            else -> {
                listener3?.onPodcastClick(layoutPosition, PodcastType.QUEUED)
            }
        }
    }
}
