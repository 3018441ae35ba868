/*
 * Request body carrying a list of tag details under the JSON key tags.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteFollowRequest(
        @Json(name = "tags")
        val tags: List<TagDetail> = emptyList()
)
