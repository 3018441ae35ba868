package app.podcast.listing

import sg.com.selsadex.android.card.views.PodcastListingItemView

// The children of a podcast listing row under the names its holders and adapter read.
val PodcastListingItemView.buttonPodcastClose get() = getButtonPodcastClose()
val PodcastListingItemView.buttonPodcastPlayNext get() = getButtonPodcastPlayNext()
val PodcastListingItemView.imageViewPlay get() = getImageViewPlay()
val PodcastListingItemView.imageViewPoster get() = getImageViewPoster()
val PodcastListingItemView.textViewTitle get() = getTextViewTitle()
val PodcastListingItemView.textViewDateTime get() = getTextViewDateTime()
val PodcastListingItemView.textViewEpisode get() = getTextViewEpisode()
