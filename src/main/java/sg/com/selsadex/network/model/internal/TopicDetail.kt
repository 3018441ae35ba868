/*
 * Holds one topic's code, name and weight, all strings that default to empty when their key is
 * missing.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicDetail(
    @Json(name = "code")            val code        : String = "",
    @Json(name = "name")            val name        : String = "",
    @Json(name = "weight")          val weight      : String = "",
)
