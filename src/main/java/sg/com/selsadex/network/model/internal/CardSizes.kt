/*
 * Holds a card's regular and compact strings, each defaulting to an empty string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardSizes(
    @field:Json(name = "regular")
    val regular: String? = "",
    @field:Json(name = "compact")
    val compact: String? = ""
)
