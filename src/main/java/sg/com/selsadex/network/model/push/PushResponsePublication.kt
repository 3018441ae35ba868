/*
 * Holds a push reply that also carries a topics list for publication, with a default for every
 * field; isSuccessful accepts codes from 200 to 299 inclusive.
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

  @JsonClass(generateAdapter = true)
data class PushResponsePublication(
    @Json(name = "code") val status: Int = 0,
    @Json(name = "message") val message: String? = "",
    @Json(name = "topics") val topicsForPublication: List<TopicDetail> = emptyList(),
    @Json(name = "data") val data: TopicsForPublication? = TopicsForPublication(),
    val type: PushApiActionType? = null,
    val topic: String = "",
    val token: String = ""
) {
    val isSuccessful: Boolean
        get() = status in 200..299
}
