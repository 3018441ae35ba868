package sg.com.selsadex.network.model.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * List of user topics read from the "topics" field.
 */
@JsonClass(generateAdapter = true)
data class TopicsForPublication(
    @Json(name = "topics") val topicsForPublication: List<UserTopicDetail> = emptyList(),
)
