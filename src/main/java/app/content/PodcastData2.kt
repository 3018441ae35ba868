/*
 * Describes one podcast clip: its identity, text, media and share URLs, timing values, and the
 * playback and download flags shown for it. Only clip id, header, title and description must be
 * given; the rest default to empty, zero or false.
 */
package app.content

data class PodcastData2(
    val clipId: String,
    val header: String,
    val title: String,
    val description: String,
    val audioUrl: String = "",
    val imageUrl: String = "",
    val shareUrl: String = "",
    val duration: Long = 0L,
    val publishedTime: Long = 0L,
    val updatedTime: Long = 0L,
    val isQueued: Boolean = false,
    val isDownloaded: Boolean = false,
    val isDownloadInProgress: Boolean = false,
    val downloadProgress: Int = 0,
    val isPlaying: Boolean = false
) {
    /**
     * Prints every field under the name PodcastData.
     */
    override fun toString(): String =
        "PodcastData(clipId=$clipId, header=$header, title=$title, description=$description, " +
            "audioUrl=$audioUrl, imageUrl=$imageUrl, shareUrl=$shareUrl, duration=$duration, " +
            "publishedTime=$publishedTime, updatedTime=$updatedTime, isQueued=$isQueued, " +
            "isDownloaded=$isDownloaded, isDownloadInProgress=$isDownloadInProgress, " +
            "downloadProgress=$downloadProgress, isPlaying=$isPlaying)"
}
