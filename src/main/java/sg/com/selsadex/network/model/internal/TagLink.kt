/*
 * JSON model of a target and an id, each defaulting to an empty string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagLink(
    @Json(name = "target")
    val target: String = "",
    @Json(name = "id")
    val id: String = ""
)
