/*
 * Decodes an author's id and name from JSON, using 0 and an empty string when a key is absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorDetail(
  @Json(name = "id")
  val id: Long = 0,
  @Json(name = "name")
  val name: String = ""
)
