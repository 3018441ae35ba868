/*
 * Response wrapper that pairs an integer code and a message with an optional list of device
 * entries, each keyed by an explicit JSON name.
 */
package sg.com.selsadex.network.model.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckDeviceResponse(@Json(name = "code") val code : Int,
                               @Json(name = "data") val data : List<CheckDeviceData>?,
                               @Json(name = "message") val message : String)
