/*
 * Holds a cards response: the status, read from "code", a message, a list of Cards and an optional
 * pagination object, each with a default.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardsResponse(

	@Json(name = "code")
	val status: Int = 0,

	@Json(name = "message")
	val message: String = "",

	@Json(name = "data")
	val data: List<Cards> = listOf(),

	@Json(name = "pagination")
	val pagination: Pagination? = Pagination()
)
