/*
 * Base row holder for podcast lists. bind copies the poster, title, publication time and episode
 * from PodcastData into a PodcastListingItemView. The holder is the click listener for the row and
 * its three buttons. The subclasses here override bind and onClick, call super.bind first and then
 * adjust button visibility.
 */
package app.podcast.listing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.PodcastClickListener
import org.koin.core.component.KoinComponent
import sg.com.selsadex.android.card.views.PodcastListingItemView
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

abstract class PodcastViewHolder(
    val view: PodcastListingItemView,
    val listener: PodcastClickListener?
) : RecyclerView.ViewHolder(view), View.OnClickListener, KoinComponent {

    init {
        view.buttonPodcastClose.setOnClickListener(this)
        view.buttonPodcastPlayNext.setOnClickListener(this)
        view.imageViewPlay.setOnClickListener(this)
        view.setOnClickListener(this)
    }

    open fun bind(data: PodcastData) {
        // An empty poster is made INVISIBLE and keeps its space, while the empty text fields below
        // use GONE and collapse.
        if (data.posterImage.isNotEmpty()) {
            view.imageViewPoster.cornerRadius = 25
            view.imageViewPoster.loadImage(data.posterImage)
            view.imageViewPoster.visibility = View.VISIBLE
        } else {
            view.imageViewPoster.visibility = View.INVISIBLE
        }
        if (data.title.isNotEmpty()) {
            view.textViewTitle.text = data.title
            view.textViewTitle.visibility = View.VISIBLE
        } else {
            view.textViewTitle.visibility = View.GONE
        }
        if (data.publicationTime.isNotEmpty()) {
            view.textViewDateTime.text = data.publicationTime
            view.textViewDateTime.visibility = View.VISIBLE
        } else {
            view.textViewDateTime.visibility = View.GONE
        }
        if (data.episode.isNotEmpty()) {
            view.textViewEpisode.text = data.episode
            view.textViewEpisode.visibility = View.VISIBLE
        } else {
            view.textViewEpisode.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Every click reports the row's layout position with PodcastType.DEFAULT, whichever view
        // was hit. With a null listener the click is dropped.
        listener?.onPodcastClick(layoutPosition, PodcastType.DEFAULT)
    }
}
