package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys become empty strings; an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class ArticleAttachment(
    @field:Json(name = "name")
    val name: String? = "",
    @field:Json(name = "url")
    val url: String? = ""
)
