package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A class representing responses with a code, a message and a data payload
 */
@JsonClass(generateAdapter = true)
data class DataResponse<T>(
  @field:Json(name = "code")
  val code: Int?,
  @field:Json(name = "message")
  val message: String?,
  @field:Json(name = "data")
  val data: T
)
