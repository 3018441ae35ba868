/*
 * A JSON-mapped description of a video attached to an article, for which Moshi generates the
 * adapter from these annotations.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key absent from the JSON leaves its property at the empty-string default. An explicit JSON
 * null is kept as null, except for id, which cannot be null.
 */
@JsonClass(generateAdapter = true)
data class ArticleVideo(
    @field:Json(name = "caption")
    val caption: String? = "",
    @field:Json(name = "copyright")
    val copyright: String? = "",
    @field:Json(name = "credit")
    val credit: String? = "",
    @field:Json(name = "description")
    val description: String? = "",
    @field:Json(name = "id")
    val id: String = "",
    @field:Json(name = "poster")
    val poster: String? = "",
    @field:Json(name = "provider")
    val provider: String? = "",
    @field:Json(name = "thumbnail")
    val thumbnail: String? = "",
    @field:Json(name = "title")
    val title: String? = "",
    @field:Json(name = "type")
    val type: String? = "",
    @field:Json(name = "url")
    val url: String? = ""
)
