/*
 * Holds a menu entry's code, name, feed, type, icon and level read from JSON; all fields are
 * non-null and default to an empty string or 0.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionMenuData(
    @Json(name = "code") val code: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "feed") val feed: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "level") val level: Int = 0
)
