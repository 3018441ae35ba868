/*
 * Models a card list response: a status code, a message, the cards and pagination, each keyed as
 * in the JSON.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardsResponse(
    @field:Json(name = "code")
    val status: Int = 0,
    @field:Json(name = "message")
    val message: String? = "",
    @field:Json(name = "data")
    val data : List<Cards>? = emptyList(),
    @field:Json(name = "pagination")
    val pagination: Pagination? = Pagination()
)
