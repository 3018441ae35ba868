/*
 * Maps the JSON keys "regular" and "compact" to two strings, each empty when its key is absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardSizes(
    @Json(name = "regular")
    val regular: String = "",
    @Json(name = "compact")
    val compact: String = ""
)
