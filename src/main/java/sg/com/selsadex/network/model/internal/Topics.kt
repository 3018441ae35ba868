package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "topics" key gives an empty map, and both keys and values are strings.
 */
@JsonClass(generateAdapter = true)
data class Topics(
    @Json(name = "topics") val topics: Map<String, String> = emptyMap(),
)
