/*
 * JSON model whose seven properties map keys such as pub_date to Kotlin names; every property is
 * nullable, none has a default, and enclosure is a nested EnclosureServerResponse.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TodayWidgetServerResponse(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "link") val link: String?,
    @field:Json(name = "desc") val desc: String?,
    @field:Json(name = "author") val author: String?,
    @field:Json(name = "source") val source: String?,
    @field:Json(name = "pub_date") val pubDate: String?,
    @field:Json(name = "enclosure") val enclosure: EnclosureServerResponse?
)
