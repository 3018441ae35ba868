/*
 * Moshi-mapped wrapper for a nullable style that defaults to Style().
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sash(
   @Json(name = "style") val style: Style? = Style()
)
