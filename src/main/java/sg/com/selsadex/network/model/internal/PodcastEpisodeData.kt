/*
 * Describes one podcast episode as Moshi reads it from JSON, with each property bound to the key
 * of the same name and a generated adapter doing the parsing and writing.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The seven text fields, the duration and the publish time fall back to empty or zero when left
 * out, and the remaining six may be null.
 */
@JsonClass(generateAdapter = true)
data class PodcastEpisodeData(
    @Json(name = "omnyClipId") val omnyClipId: String = "",
    @Json(name = "header") val header: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "imageUrl") val imageUrl: String = "",
    @Json(name = "audioUrl") val audioUrl: String = "",
    @Json(name = "shareUrl") val shareUrl: String = "",
    @Json(name = "durationSeconds") val durationSeconds: Double = 0.0,
    @Json(name = "publishedDate") val publishedDate: Long = 0L,
    @Json(name = "publishedUtc") val publishedUtc: String?,
    @Json(name = "episode") val episode: Int?,
    @Json(name = "season") val season: Int?,
    @Json(name = "programId") val programId: String?,
    @Json(name = "programName") val programName: String?,
    @Json(name = "modifiedAtUtc") val modifiedAtUtc: String?
)
