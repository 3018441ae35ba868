/*
 * Holds a push API reply with a default for every field; isSuccessful counts any code from 200 to
 * 299 as success, so 204 passes and 300 fails.
 */
package sg.com.selsadex.network.model.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PushResponse(
  @Json(name = "code") val status: Int = 0,
  @Json(name = "message") val message: String? = "",
  @Json(name = "data") val data: Topics? = Topics(),
  val type: PushApiActionType? = null,
  val topic: String = "",
  val token: String = ""
) {
  val isSuccessful: Boolean
    get() = status in 200..299
}
