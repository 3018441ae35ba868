package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keyword search data object
 */
@JsonClass(generateAdapter = true)
data class KeywordSearchDetail(
    @field:Json(name = "tags") val tags: List<TagDetail>? = emptyList(),
    @field:Json(name = "authors") val authors: List<AuthorDetail>? = emptyList()
)
