/*
 * Models the outer reply: a status code, a message, a result code and a list of bundles, each
 * defaulted so missing JSON keys are allowed.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PdfResponse(
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "data")
    val data: List<PdfBundle> = emptyList(),
    @Json(name = "resultCode")
    val resultCode: String = ""
)
