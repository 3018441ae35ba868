/*
 * Header data with a title, page name and section, all non-null and defaulted when absent from
 * JSON.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderData(
        @Json(name = "title") val title: String = "",
        @Json(name = "pageName") val pageName: String = "",
        @Json(name = "section") val section: Section = Section()
)
