/*
 * Moshi decodes the tag counterpart of the author reply here, with TagDetail lists and a tag
 * follow limit.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The code and followTagsLimit fields are non-null Ints, so a JSON null in either one makes the
 * generated adapter throw instead of using 0.
 */
@JsonClass(generateAdapter = true)
data class KeywordResponse(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String? = "",
    @Json(name = "tags") val tags: List<TagDetail>? = emptyList(),
    @Json(name = "defaultTags") val defaultTags: List<TagDetail>? = emptyList(),
    @Json(name = "aovisitorid") val aoVisitorId: String? = "",
    @Json(name = "followTagsLimit") val followTagsLimit: Int = 0,
)
