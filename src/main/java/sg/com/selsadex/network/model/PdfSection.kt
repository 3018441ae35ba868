/*
 * Pairs a displayName and name with the section's PdfData pages, which arrive under the JSON key
 * epaper.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PdfSection(
    @Json(name = "displayName")
    val displayName: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "epaper")
    val listPdf: List<PdfData> = emptyList()
)
