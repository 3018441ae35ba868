/*
 * Holds a light and a dark image URL, each an empty string when its JSON key is absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BackgroundImageUrl(
    @field:Json(name = "light") val light: String = "",
    @field:Json(name = "dark") val dark: String = "",
)
