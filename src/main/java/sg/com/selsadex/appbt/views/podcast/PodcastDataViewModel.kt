/*
 * Keeps the podcast cards' state in a StateFlow, as a map from clip id to card. Each update copies
 * the current map, changes one entry and assigns the new map, so collectors get a new value.
 * addPodcast replaces the whole entry. updatePodcast changes only isPlaying, and
 * updatePodcastDownloadProgress only the three download fields. Both store the whole given item
 * when its clip id is not yet present.
 */
package sg.com.selsadex.appbt.views.podcast

import androidx.lifecycle.ViewModel
import app.content.PodcastData2
import kotlinx.coroutines.flow.MutableStateFlow

class PodcastDataViewModel : ViewModel() {

    val podcastsState = MutableStateFlow<Map<String, PodcastData2>>(emptyMap())

    /** The podcast cards' states by clip id (podcastsState). */
    val cardStates get() = podcastsState

    fun addPodcast(podcastData: PodcastData2) {
        val currentPosts = podcastsState.value.toMutableMap()
        currentPosts[podcastData.clipId] = podcastData
        // Assigning a new map is what makes the StateFlow emit; changing the old map in place
        // would leave the value unchanged.
        podcastsState.value = currentPosts
    }

    fun updatePodcast(podcastData: PodcastData2) {
        val currentPosts = podcastsState.value.toMutableMap()
        val id = podcastData.clipId
        // The copy keeps every stored field except isPlaying; the run branch is taken only when no
        // entry exists for the id.
        currentPosts[id]?.copy(
            isPlaying = podcastData.isPlaying
        )?.also { currentPosts[id] = it } ?: run { currentPosts[id] = podcastData }
        podcastsState.value = currentPosts
    }

    /** The download fields of a card (progress, in progress, downloaded) replace those stored. */
    fun updatePodcastDownloadProgress(podcastData: PodcastData2) {
        val currentPosts = podcastsState.value.toMutableMap()
        val id = podcastData.clipId
        currentPosts[id] = currentPosts[id]?.copy(
            isDownloaded = podcastData.isDownloaded,
            isDownloadInProgress = podcastData.isDownloadInProgress,
            downloadProgress = podcastData.downloadProgress
        ) ?: podcastData
        podcastsState.value = currentPosts
    }
}
