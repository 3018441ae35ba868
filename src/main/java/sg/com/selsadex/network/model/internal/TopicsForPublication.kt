package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "topics" fills topicsForPublication, and a missing key yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class TopicsForPublication(
    @Json(name = "topics") val topicsForPublication: List<UserTopicDetail> = emptyList()
)
