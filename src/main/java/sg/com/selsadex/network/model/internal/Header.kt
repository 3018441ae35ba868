/*
 * Holds a nullable title and type from JSON, each defaulting to an empty string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Header(
    @Json(name = "title")
    val title: String? = "",
    @Json(name = "type")
    val type: String? = ""

)
