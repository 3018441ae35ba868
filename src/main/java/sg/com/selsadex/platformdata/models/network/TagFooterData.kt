/*
 * Footer content made of a title, text, a tag and a link, each with a default so any JSON key may
 * be omitted.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagFooterData(
    @Json(name = "title") val title: String = "",
    @Json(name = "text") val text: String = "",
    @Json(name = "tag") val tag: TagData = TagData(),
    @Json(name = "link") val link: TagLink = TagLink()
)
