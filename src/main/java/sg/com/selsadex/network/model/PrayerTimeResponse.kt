/*
 * Wraps a numeric code, a list of prayer times and a message, each with an empty default.
 */
package sg.com.selsadex.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrayerTimeResponse(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "data") val data: List<PrayerTimeData> = emptyList(),
    @Json(name = "message") val message: String = ""
)
