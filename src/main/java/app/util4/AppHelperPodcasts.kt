package app.util4

import mapper.toCardPodcastData
import podcast.PodcastData
import sg.com.selsadex.platformdata.models.cards.PodcastData as CardPodcastData

/** The podcast as the podcast module stores it, as the screens and the data store hold it. */
fun AppHelper.Companion.toPodcastData(podcastData: PodcastData): CardPodcastData = podcastData.toCardPodcastData()
