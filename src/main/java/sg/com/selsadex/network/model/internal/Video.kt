package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id Id of the video
 * @param caption Caption of the video
 * @param poster Poster of the video
 * @param provider Provider of the video
 * @param title Title of the video
 * @param url url of the video
 *
 */
@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "caption")
    val caption: String? = "",
    @Json(name = "poster")
    val poster: String? = "",
    @Json(name = "provider")
    val provider: String? = "",
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "url")
    val url: String? = ""
)
