/*
 * Holds a response's integer code, defaulting to 0, and nullable message, defaulting to an empty
 * string.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteKeywordResponse(
    @field:Json(name = "code")
    val code: Int = 0,
    @field:Json(name = "message")
    val message: String? = ""
)
