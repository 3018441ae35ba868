/*
 * Holds a headline and body text, each defaulting to an empty string when it is absent from the
 * JSON.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AISummary(
    @Json(name = "headline") val headline: String = "",
    @Json(name = "body") val body: String = ""
)
