/*
 * Binds a podcast row in the downloaded list and routes its taps. The close button asks the list
 * view model's podcastManager to download the podcast at the row's position, passing the player
 * holder. Every other tap goes to the listener as a DOWNLOADED click. The shared fields are filled
 * by the base holder's bind.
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

class DownloadedPodcastViewHolder(
    val view2: PodcastListingItemView,
    val listener2: PodcastClickListener?,
    val player: DownloadedViewModelHolder?
) : PodcastViewHolder(view2, listener2) {

    init {
        view2.buttonPodcastClose.setOnClickListener(this)
        view2.imageViewPlay.setOnClickListener(this)
    }

    override fun bind(data: PodcastData) {
        super.bind(data)
        // Rows here never show play-next and always show the play icon, overriding whatever a
        // recycled row showed.
        view2.buttonPodcastPlayNext.visibility = View.GONE
        view2.imageViewPlay.visibility = View.VISIBLE

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close button acts on the podcast at this position; any other click opens it
            R.id.buttonPodcastClose -> {
                listener2?.let { clickListener ->
                    val pos = layoutPosition
                    val viewModel = clickListener.target as PodcastListViewModel
                    // When pos equals the list size the guard passes, but getOrNull then returns
                    // null, so nothing is downloaded.
                    if (pos <= viewModel.currentPodcasts.size) {
                        viewModel.currentPodcasts.getOrNull(pos)?.let { podcast ->
                            viewModel.podcastManager.downloadPodcast(podcast, player)
                        }
                    }
                }
            }

            else -> {
                listener2?.onPodcastClick(layoutPosition, PodcastType.DOWNLOADED)
            }
        }
    }
}
