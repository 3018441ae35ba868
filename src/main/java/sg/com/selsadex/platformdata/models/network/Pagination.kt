/*
 * Holds the current page, the next page and the total page count read from JSON, each defaulting
 * to zero.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "current") val current: Int = 0,
    @Json(name = "next") val next: Int = 0,
    @Json(name = "totalPages") val total: Int = 0
)
