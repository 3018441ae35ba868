/*
 * JSON model with title, text, tag and link; absent keys fall back to empty strings or
 * default-constructed objects.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagFooterData(
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "text")
    val text: String? = "",
    @Json(name = "tag")
    val tag: TagData = TagData(),
    @Json(name = "link")
    val link: TagLink = TagLink()
)
