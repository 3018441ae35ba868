/*
 * Passes the downloaded podcast at a clicked position, with its player progress, to the podcast
 * manager's download action.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components

import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel

private class PlaylistDownloadClick(
    private val receiver: PlaylistViewModel,
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val podcastDataStore = receiver.podcastDataStore
        if (position <= podcastDataStore.downloadedPodcasts.size) {
            podcastDataStore.downloadedPodcasts.getOrNull(position)?.let { podcastData ->
                receiver.getProgressFor(podcastData).also {
                    // Progress is the live player position when this podcast is loaded in the
                    // player, and zero otherwise.
                    receiver.podcastManager.downloadPodcast(podcastData, progress = it)
                }
            }
        }
    }
}
