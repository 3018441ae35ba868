/*
 * Room entity for the PodcastItem table, one row per podcast keyed by podcastId, which the caller
 * supplies because auto-generation is off.
 */
package app.podcast

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * createdDate is the only var, so it can be stamped after mapping; the is-prefixed fields are
 * stored as Int columns, not Boolean.
 */
@Entity(tableName = "PodcastItem")
data class PodcastItem(
    @PrimaryKey(autoGenerate = false)
    @NonNull
    val podcastId: String,
    val header: String,
    val title: String,
    val description: String,
    val posterImage: String,
    val url: String,
    val shareUrl: String,
    val duration: Int,
    val episode: String,
    val publicationTime: String,
    val updatedTime: String,
    var createdDate: Long,
    val isQueued: Int,
    val isDownloaded: Int,
    val isRecentPlay: Int,
    val filePath: String,
    val isFirst: Int,
    val isLast: Int,
    val position: Int,
    val programName: String
)
