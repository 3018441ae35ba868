/*
 * Pairs a numeric id with a name, defaulting to 0 and an empty string.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagDetail(@Json(name = "id") val id: Long = 0,@Json(name = "name") val name: String = "")
