/*
 * Response envelope: a numeric status read from "code", a message, and an optional list of
 * MasterZipData.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterZipResponse(
    @field:Json(name = "code") val status: Int = 0,
    @field:Json(name = "message") val message: String = "",
    @field:Json(name = "data") val data: List<MasterZipData>? = null
)
