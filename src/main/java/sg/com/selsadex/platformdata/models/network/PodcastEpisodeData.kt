/*
 * Holds one podcast episode as read from or written to JSON by Moshi, with one property per JSON
 * key of the same name. Every property has a default, so a key missing from the input gives an
 * empty string or zero instead of an error.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses the adapter class named PodcastEpisodeDataJsonAdapter in
 * this package instead of reflecting over the properties.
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

        @Json(name = "publishedUtc") val publishedUtc: String = "",

        @Json(name = "episode") val episode: Int = 0,

        @Json(name = "season") val season: Int = 0,

        @Json(name = "programId") val programId: String = "",

        @Json(name = "programName") val programName: String = "",

        @Json(name = "modifiedAtUtc") val modifiedAtUtc: String = ""
)
