package app.podcast.listing

import app.ui.helpers.PodcastClickListener
import sg.com.selsadex.android.card.views.PodcastListingItemView

/** The row of the podcast listing (PodcastType.DEFAULT and the recently played): the base holder's binding and clicks. */
class PodcastItemViewHolder(view: PodcastListingItemView, listener: PodcastClickListener?) : PodcastViewHolder(view, listener)
