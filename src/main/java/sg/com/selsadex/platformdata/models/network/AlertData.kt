/*
 * Carries an alert's text and background colors, title, url and label from JSON. Every field
 * defaults to empty, and the JSON key "color" fills backgroundColor.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertData(
    @field:Json(name = "textColor") val textColor: String = "",
    @field:Json(name = "color") val backgroundColor: String = "",
    @field:Json(name = "title") val title: String = "",
    @field:Json(name = "url") val url: String = "",
    @field:Json(name = "label") val label: String = "",
)
