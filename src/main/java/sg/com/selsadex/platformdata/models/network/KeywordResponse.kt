/*
 * Holds the six fields of the keyword JSON object; each property has a default (0, empty string or
 * empty list), which KeywordResponseJsonAdapter applies to any key that is missing.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordResponse(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "tags")
    val tags: List<TagDetail> = emptyList(),
    @Json(name = "defaultTags")
    val defaultTags: List<TagDetail> = emptyList(),
    @Json(name = "aovisitorid")
    val aoVisitorId: String = "",
    @Json(name = "followTagsLimit")
    val followTagsLimit: Int = 0
)
