/*
 * Holds one page of a section feed: a status code and message, the cards read from the JSON key
 * data, and pagination details.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionFeedResponse(
    @Json(name = "code")
    val code: Int = 0,
    @Json(name = "message")
    val message: String? = "",
    @Json(name = "data")
    val listCard: List<Cards>? = listOf(),
    @Json(name = "pagination")
    val pagination: Pagination? = Pagination()
)
