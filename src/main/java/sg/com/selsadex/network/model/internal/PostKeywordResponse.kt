/*
 * Holds the code and message of a keyword post response, defaulting to 0 and an empty string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostKeywordResponse(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "message") val message: String? = ""
)
