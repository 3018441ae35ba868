/*
 * Holds a section footer's title, text, page name and link read from JSON; each field is nullable
 * and defaults to an empty string or a `Link()`.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionFooterData(
    @Json(name = "title") val title: String? = "",
    @Json(name = "text") val text: String? = "",
    @Json(name = "pageName") val pageName: String? = "",
    @Json(name = "link") val link: Link? = Link()
)
