/*
 * Carries id, sourceId and source strings from JSON, each defaulting to an empty string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class External(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "sourceId")
    val sourceId: String = "",
    @Json(name = "source")
    val source: String = ""
)
