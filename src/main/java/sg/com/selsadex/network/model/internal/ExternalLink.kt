/*
 * Pairs a name with a url from JSON; both default to an empty string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalLink(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "url")
    val url: String = ""
)
