/*
 * Describes one article image as decoded by Moshi. Text fields such as caption, credit, large,
 * medium and thumbnail default to the empty string when their key is absent, and height, id,
 * weight and width default to 0. Because the text fields are nullable, a JSON null for them can
 * reach the object as null rather than as the default.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleImage(
    @field:Json(name = "caption") val caption: String? = "",
    @field:Json(name = "copyright") val copyright: String? = "",
    @field:Json(name = "credit") val credit: String? = "",
    @field:Json(name = "filename") val filename: String? = "",
    @field:Json(name = "height") val height: Int = 0,
    @field:Json(name = "id") val id: Int = 0,
    @field:Json(name = "large") val large: String? = "",
    @field:Json(name = "medium") val medium: String? = "",
    @field:Json(name = "name") val name: String? = "",
    @field:Json(name = "orientation") val orientation: String? = "",
    @field:Json(name = "rotator") val rotator: String? = "",
    @field:Json(name = "source") val source: String? = "",
    @field:Json(name = "square") val square: String? = "",
    @field:Json(name = "thumbnail") val thumbnail: String? = "",
    @field:Json(name = "url") val url: String? = "",
    @field:Json(name = "weight") val weight: Int = 0,
    @field:Json(name = "width") val width: Int = 0
)
