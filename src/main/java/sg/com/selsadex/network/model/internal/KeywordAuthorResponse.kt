/*
 * Moshi decodes a keyword-to-authors reply into this type: a status code and message, the author
 * lists, a visitor id and a follow limit.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable with a default, so an absent key takes the default while an explicit
 * JSON null decodes to null.
 */
@JsonClass(generateAdapter = true)
data class KeywordAuthorResponse(
    @Json(name = "code") val code: Int? = 0,
    @Json(name = "message") val message: String? = "",
    @Json(name = "authors") val authors: List<Author>? = emptyList(),
    @Json(name = "defaultAuthors") val defaultAuthors: List<Author>? = emptyList(),
    @Json(name = "aovisitorid") val aoVisitorId: String? = "",
    @Json(name = "followAuthorsLimit") val followAuthorsLimit: Int? = 0,
)
