/*
 * Re-adds the recently played podcast at a clicked position to the podcast service under the
 * recent-play type, after mapping it to a UI model.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import podcastcore.PodcastActionCallback
import podcastmapper.toPodcastUiModel
import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel
import sg.com.selsadex.podcast.data.model.PodcastType

private class PlaylistRecentClick(
    private val receiver: PlaylistViewModel,
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val podcastDataStore = receiver.podcastDataStore
        if (position <= podcastDataStore.recentPodcasts.size) {
            podcastDataStore.recentPodcasts.getOrNull(position)?.let { podcastData ->
                receiver.getProgressFor(podcastData).also {
                    val podcastManager = receiver.podcastManager
                    // The callback carries the manager and the progress, which is the player
                    // position if this podcast is loaded in the player and zero otherwise.
                    podcastManager.podcastService.addPodcast(
                        podcastData.toPodcastUiModel(),
                        PodcastType.RECENT_PLAY,
                        PodcastActionCallback(podcastManager, null, it, 1),
                    )
                }
            }
        }
    }
}
