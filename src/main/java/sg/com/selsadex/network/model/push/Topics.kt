package sg.com.selsadex.network.model.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Topics read from the "topics" field as a map of strings.
 */
@JsonClass(generateAdapter = true)
data class Topics(
    @Json(name = "topics") val topics: Map<String, String> = emptyMap(),
)
