package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player

import app.feed.callbacks.PodcastCallback
import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/** Shows on the full player's queue button whether its podcast is queued, once the queue is saved. */
class QueueIconCallback(private val view: PodcastFullPlayerView) : PodcastCallback {

    override fun onPodcastLoaded(podcastData: PodcastData, podcastType: PodcastType) {
        if (view.data.podcastId == podcastData.podcastId) {
            view.data.isQueued = podcastData.isQueued
            view.updateQueueIcon()
        }
    }

    override fun onPodcastError(error: Throwable, podcastType: PodcastType) {
    }
}
