/*
 * Moshi decodes one keyword from JSON here; any absent key falls back to zero or an empty string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only feed is a var, so it can be reassigned after decoding.
 */
@JsonClass(generateAdapter = true)
data class Keyword(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "name") val name: String? = "",
    @Json(name = "feed") var feed: String? = ""
)
