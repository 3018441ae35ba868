/*
 * Nullable title and type, each defaulting to an empty string when its JSON key is missing.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(
        @Json(name = "title") val title: String? = "",
        @Json(name = "type") val type: String? = ""
)
