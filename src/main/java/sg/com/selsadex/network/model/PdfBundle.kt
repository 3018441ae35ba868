/*
 * One dated bundle: optional interactive and classified XML files plus a list of PDF sections,
 * each keyed by the JSON name in its annotation.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PdfBundle(
    @field:Json(name = "date") val date: String = "",
    @field:Json(name = "interactiveZip") val interactiveData: FileData? = null,
    @field:Json(name = "classifiedXml") val classifiedXmlData: FileData? = null,
    @field:Json(name = "pdfs") val listPdf: List<PdfSection> = emptyList()
)
