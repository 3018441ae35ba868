/*
 * Describes one category entry decoded from JSON, with display text, colour and light or dark icon
 * values, and a nested list of child entries of the same type.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys take the defaults below: empty strings, 0 and an empty list. Because subsection
 * holds Section values, entries can nest to any depth.
 */
@JsonClass(generateAdapter = true)
data class Section(
    @Json(name = "code")
    val code: String? = "",
    @Json(name = "level")
    val level: Int = 0,
    @Json(name = "feed")
    val feed: String? = "",
    @Json(name = "pageName")
    val pageName: String? = "",
    @Json(name = "name")
    val name: String? = "",
    @Json(name = "url")
    val url: String? = "",
    @Json(name = "type")
    val type: String? = "",
    @Json(name = "icon")
    val icon: String? = "",
    @Json(name = "textColor")
    val textColor: String? = "",
    @Json(name = "color")
    val color: String? = "",
    @Json(name = "iconActive")
    val iconActive: String? = "",
    @Json(name = "iconDarkMode")
    val iconDarkMode: String? = "",
    @Json(name = "iconActiveDarkMode")
    val iconActiveDarkMode: String? = "",
    @Json(name = "subsection")
    val subsection: List<Section>? = listOf(),
    @Json(name = "keyword")
    val keyword: Keyword? = Keyword()
)
