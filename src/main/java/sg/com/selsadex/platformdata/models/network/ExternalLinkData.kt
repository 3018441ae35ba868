/*
 * Labelled list of ExternalLink entries for Moshi; absent fields become an empty label and an
 * empty list.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalLinkData(
  @Json(name = "label")
  val label: String = "",
  @Json(name = "items")
  val items: List<ExternalLink> = listOf()
)
