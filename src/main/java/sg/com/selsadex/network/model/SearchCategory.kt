/*
 * Holds one search category as a feed string and a keyword string, both empty by default.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCategory(
    @Json(name = "feed")
    val feed: String = "",

    @Json(name = "keyword")
    val keyword: String = ""
)
