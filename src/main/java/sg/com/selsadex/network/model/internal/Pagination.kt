/*
 * Holds paging counters, each defaulting to zero; total maps to the JSON key totalPages.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "current")
    val current: Int = 0,
    @Json(name = "next")
    val next: Int = 0,
    @Json(name = "totalPages")
    val total: Int = 0
)
