/*
 * A named section with its list of CoverData, read from the JSON key "pdfs".
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PastCovers(
    @field:Json(name = "sectionName") val sectionName: String = "",
    @field:Json(name = "pdfs") val listCovers: List<CoverData> = emptyList()
)
