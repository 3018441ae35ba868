/*
 * Moshi response envelope of status, message and CoverSection list, each defaulting when absent.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoverResponse(
    @field:Json(name = "status") val status: Int = 0,
    @field:Json(name = "message") val message: String = "",
    @field:Json(name = "data") val data: List<CoverSection> = emptyList(),
)
