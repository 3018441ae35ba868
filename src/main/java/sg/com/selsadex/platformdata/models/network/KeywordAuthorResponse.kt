/*
 * Holds the decoded author-list reply. Every property has a default, so absent JSON fields still
 * build a value, and the key aovisitorid maps onto aoVisitorId.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordAuthorResponse(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String = "",
    @Json(name = "authors") val authors: List<Author> = emptyList(),
    @Json(name = "defaultAuthors") val defaultAuthors: List<Author> = emptyList(),
    @Json(name = "aovisitorid") val aoVisitorId: String = "",
    @Json(name = "followAuthorsLimit") val followAuthorsLimit: Int = 0
)
