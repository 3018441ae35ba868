/*
 * Name and URL pair serialized by Moshi, each defaulting to an empty string.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalLink(
  @Json(name = "name")
  val name: String = "",
  @Json(name = "url")
  val url: String = ""
)
