/*
 * Holds one podcast item's text, media links, timing, state flags and list position as a data
 * class, so equality and copy cover every constructor field.
 */
package podcast

import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * Only podcastId, title, description, posterImage, url, durationSeconds and episode lack defaults.
 * The var fields can change after construction.
 */
data class PodcastData(
    val podcastId: String,
    val header: String = "",
    val title: String,
    val description: String,
    val posterImage: String,
    val url: String,
    var filePath: String = "",
    val shareUrl: String = "",
    val durationSeconds: Int,
    val episode: String,

    val publicationTime: String = "",
    val updatedTime: String = "",

    var isQueued: Boolean = false,
    var isDownloaded: Boolean = false,
    var isRecentPlay: Boolean = false,
    var podcastType: PodcastType = PodcastType.DEFAULT,
    val isFirst: Boolean = false,
    val isLast: Boolean = false,
    val position: Int = 0,
    val programName: String = "",
    val createdDate: Long = 0
)
