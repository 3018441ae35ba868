/*
 * Link made of a target and a string id, both defaulting to empty strings.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagLink(@Json(name = "target") val target: String = "",@Json(name = "id") val id: String = "")
