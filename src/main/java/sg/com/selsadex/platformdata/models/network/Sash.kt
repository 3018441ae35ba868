/*
 * Holds one style, defaulting to a Style built with no arguments.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sash(
    @Json(name = "style")
    val style: Style = Style()
)
