/*
 * Holds an animation type read from JSON, defaulting when absent.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Animation(
    @field:Json(name = "type")
    val type: String = ""
)
