/*
 * Holds eleven nullable strings that describe one image, keyed by names such as url, thumbnail and
 * mob_large. Each defaults to an empty string, and @Json maps the snake_case keys to camelCase
 * properties.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Image(
    @Json(name = "url")
    val url: String? = "",
    @Json(name = "thumbnail")
    val thumbnail: String? = "",
    @Json(name = "medium")
    val medium: String? = "",
    @Json(name = "large")
    val large: String? = "",
    @Json(name = "mob_large")
    val mobLarge: String? = "",
    @Json(name = "web_large")
    val webLarge: String? = "",
    @Json(name = "web_xlarge")
    val webXLarge: String? = "",
    @Json(name = "rotator")
    val rotator: String? = "",
    @Json(name = "mob_square")
    val mobSquare: String? = "",
    @Json(name = "mob_portrait")
    val mobPortrait: String? = "",
    @Json(name = "orientation")
    val orientation: String? = ""
) {
}
