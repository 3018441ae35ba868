/*
 * Moshi model for a section footer; every property has a default, so a JSON object missing a key
 * still builds.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionFooterData(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "text")
    val text: String = "",
    @Json(name = "pageName")
    val pageName: String = "",
    @Json(name = "link")
    val link: Link = Link(),
)
