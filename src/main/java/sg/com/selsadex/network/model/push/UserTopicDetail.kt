/*
 * Holds one key, value and weight entry as strings, each defaulting to empty when absent from the
 * JSON.
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserTopicDetail(
  @Json(name = "key") val key: String = "",
  @Json(name = "value") val value: String = "",
  @Json(name = "weight") val weight: String = ""
)
