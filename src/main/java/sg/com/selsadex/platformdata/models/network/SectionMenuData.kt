/*
 * Moshi model for one section menu entry; its generated adapter leaves any absent key at its
 * default, an empty string or level 0.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionMenuData(
    @Json(name = "code")
    val code: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "feed")
    val feed: String = "",
    @Json(name = "type")
    val type: String = "",
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "level")
    val level: Int = 0,
)
