package sg.com.selsadex.platformdata.models.network

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so JSON with absent keys still yields a Video. Parcelize generates
 * the Parcelable code from the constructor properties.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Video(
    /**
     * The video id
     */
    @Json(name = "id")
    val id: String = "",
    /**
     * The caption of the video
     */
    @Json(name = "caption")
    val caption: String = "",
    /**
     * The poster image
     */
    @Json(name = "poster")
    val poster: String = "",
    /**
     * The provider of the video
     */
    @Json(name = "provider")
    val provider: String = "",
    /**
     * The title of the video
     */
    @Json(name = "title")
    val title: String = "",
    /**
     * The url of the video
     */
    @Json(name = "url")
    val url: String = "",
): Parcelable
