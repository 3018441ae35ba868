/*
 * Request body holding a list of tags under "tags", which is empty when absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutFollowRequest(
    @Json(name = "tags")
    val tags: List<TagDetail> = emptyList()
)
