/*
 * Holds a search category reply: an integer code, a list of SearchCategory entries and a message,
 * all defaulted.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCategoryResponse(
    @Json(name = "code")
    val code: Int = 0,

    @Json(name = "data")
    val data: List<SearchCategory> = emptyList(),

    @Json(name = "message")
    val message: String = ""
)
