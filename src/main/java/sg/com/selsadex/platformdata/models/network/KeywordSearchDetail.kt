/*
 * Holds the tag and author lists found under data; each list is empty when its key is missing.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordSearchDetail(
    @Json(name = "tags")
    val tags: List<TagDetail> = emptyList(),
    @Json(name = "authors")
    val authors: List<AuthorDetail> = emptyList()
)
