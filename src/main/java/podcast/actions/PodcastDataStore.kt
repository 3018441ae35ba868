package podcast.actions

import sg.com.selsadex.platformdata.models.cards.PodcastData
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * The podcasts the app keeps in memory (one instance, from Koin): the user's lists by
 * [PodcastType] (queue, downloads, recently played), every podcast seen so far by id, and the
 * podcasts of the current text-to-speech playlist.
 */
class PodcastDataStore {
    val queuedPodcasts: MutableList<PodcastData> = mutableListOf()

    val downloadedPodcasts: MutableList<PodcastData> = mutableListOf()

    val recentPodcasts: MutableList<PodcastData> = mutableListOf()

    val podcastsById: MutableMap<String, PodcastData> = mutableMapOf()

    /** The playlist the player screen lists (text-to-speech items of the article being read). */
    val podcasts: MutableList<PodcastData> = mutableListOf()

    /** The list of a user list type; DEFAULT and TTS have none. */
    fun listOf(type: PodcastType): MutableList<PodcastData>? = when (type) {
        PodcastType.QUEUED -> queuedPodcasts
        PodcastType.DOWNLOADED -> downloadedPodcasts
        PodcastType.RECENT_PLAY -> recentPodcasts
        else -> null
    }

    /**
     * Puts the podcasts of [type] read from the database ahead of its list, leaving out those it already
     * holds: a podcast added while the read ran stays, and is not listed twice.
     */
    fun fillIn(type: PodcastType, rows: List<PodcastData>) {
        listOf(type)?.run { addAll(0, rows.filter { row -> none { it.podcastId == row.podcastId } }) }
    }

    /** A podcast known by id, else the first one with that id in the queue, downloads or recent list. */
    fun findPodcast(podcastId: String): PodcastData? =
        podcastsById[podcastId]
            ?: queuedPodcasts.find { it.podcastId == podcastId }
            ?: downloadedPodcasts.find { it.podcastId == podcastId }
            ?: recentPodcasts.find { it.podcastId == podcastId }

    fun getPodcastData(podcastId: String): PodcastData? = findPodcast(podcastId)

    /**
     * Stores [data] under its id and brings the list of [type] in line with the podcast's flag for
     * that list: it is replaced in place, added when newly flagged, or dropped when no longer flagged.
     */
    fun updatePodcastData(data: PodcastData, type: PodcastType) {
        podcastsById[data.podcastId] = data
        val list = listOf(type) ?: return
        val flagged = when (type) {
            PodcastType.QUEUED -> data.isQueued
            PodcastType.DOWNLOADED -> data.isDownloaded
            else -> data.isRecentPlay
        }
        val index = list.indexOfFirst { it.podcastId == data.podcastId }
        when {
            !flagged -> if (index >= 0) list.removeAt(index)
            index >= 0 -> list[index] = data
            else -> list.add(data)
        }
    }

    // The same lists under the names other callers give them (by PodcastType ordinal 1, 2, 3).
    val first: MutableList<PodcastData> get() = queuedPodcasts
    val second: MutableList<PodcastData> get() = downloadedPodcasts
    val third: MutableList<PodcastData> get() = recentPodcasts
    val queuedItems: MutableList<PodcastData> get() = queuedPodcasts
    val downloadedItems: MutableList<PodcastData> get() = downloadedPodcasts
    val recentItems: MutableList<PodcastData> get() = recentPodcasts
    val itemsById: MutableMap<String, PodcastData> get() = podcastsById
    val players: MutableList<PodcastData> get() = podcasts
    val typeOnePodcasts: MutableList<PodcastData> get() = queuedPodcasts
    val typeTwoPodcasts: MutableList<PodcastData> get() = downloadedPodcasts
}
